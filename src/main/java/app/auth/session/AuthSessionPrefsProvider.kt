/*
 * Opens the private preferences file behind AuthSessionStore's lazy property, using the owner's
 * context on first call.
 */
package app.auth.session

import android.content.Context
import android.content.SharedPreferences

internal class AuthSessionPrefsProvider(
   private val owner: AuthSessionStore
) : (() -> SharedPreferences) {

   override fun invoke(): SharedPreferences =
      owner.context.getSharedPreferences("PRU_AUTH_PREF", Context.MODE_PRIVATE)
}
