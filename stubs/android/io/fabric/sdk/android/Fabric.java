/* Stand-in for Fabric (not served by any registry here): it starts no service and keeps the kits it is given. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Records the kits; returns nothing, unlike Fabric.
 */
public final class Fabric {
    public static volatile List<Kit> kits = Collections.emptyList();

    public static void with(Context context, Kit... given) {
        kits = Collections.unmodifiableList(Arrays.asList(given));
    }
}
