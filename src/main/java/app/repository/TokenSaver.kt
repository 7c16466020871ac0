/*
 * Action that writes the token and its sent flag into the token preferences.
 */
package app.repository

import androidx.core.content.edit
import io.reactivex.functions.Action

internal class TokenSaver constructor(
    private val repository: CloudMessagingTokenRepository,
    private val token: String?,
    private val hasSentToken: Boolean,
) : Action {

    override fun run() {
        // A null token removes the "TOKEN" key, following SharedPreferences putString.
        repository.cloudMessagingTokenDao.cloudMessagingTokenSharedPref
            .edit { putString("TOKEN", token) }
        // This is a second, separate edit, so the two values are not stored as one atomic change.
        repository.cloudMessagingTokenDao.cloudMessagingTokenSharedPref
            .edit { putBoolean("HAS_SENT_TOKEN", hasSentToken) }
    }

}
