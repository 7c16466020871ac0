/*
 * Gives access to a private preferences file, opened on first use through CloudTokenPrefsProvider.
 */
package app.cloud.token

import android.content.Context
import android.content.SharedPreferences

class CloudTokenStore(
    internal val context: Context
) {

    val cloudMessagingTokenSharedPref: SharedPreferences by lazy(CloudTokenPrefsProvider(this))

}
