/*
 * Opens the private preferences file for CloudTokenStore's lazy property, reading the owner's
 * context on first call.
 */
package app.cloud.token

import android.content.Context
import android.content.SharedPreferences

internal class CloudTokenPrefsProvider(
    private val owner: CloudTokenStore
) : (() -> SharedPreferences) {

    override fun invoke(): SharedPreferences =
        owner.context.getSharedPreferences("PRU_CLOUD_MESSAGING_TOKEN_PREF", Context.MODE_PRIVATE)
}
