package app.pru.localdata

import android.content.Context
import app.auth.session.AuthSessionStore

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class SessionDaoFactory(private val context: Context) : () -> AuthSessionStore {
    /**
     * Each call builds a new DAO; LocalDataStore's lazy makes it once per store.
     */
    override fun invoke(): AuthSessionStore {
        return AuthSessionStore(context)
    }
}
