/* Stand-in for the Crashlytics NDK kit (not served by any registry here): native crashes are not reported. */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
