/*
 * Stores a session in a private preferences file and reads it back as a PrefSession. saveSession
 * writes the name's lastName under AUTH_TOKEN and its firstName under USER_SESSION. The session
 * getter reads those same keys, so each value comes back through the matching PrefSession field.
 */
package app.auth.session

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import app.dto.PersonName

class AuthSessionStore(
    internal val context: Context
) {

    val authSessionSharedPref: SharedPreferences by lazy(AuthSessionPrefsProvider(this))

    /**
     * Each read builds a new PrefSession from the file, and a key that was never saved gives null.
     */
    val session: PrefSession
        @WorkerThread
        get() = PrefSession(
            userSession = authSessionSharedPref.getString("USER_SESSION", null),
            authToken = authSessionSharedPref.getString("AUTH_TOKEN", null)
        )


    fun saveAuthToken(authToken: String?) {
        authSessionSharedPref.edit { putString("AUTH_TOKEN", authToken) }
    }


    fun saveSession(session: PersonName) {
        val token = session.lastName

        saveAuthToken(token)

        val sessionUid = session.firstName

        authSessionSharedPref.edit {
            putString("USER_SESSION", sessionUid)
        }
    }

}
