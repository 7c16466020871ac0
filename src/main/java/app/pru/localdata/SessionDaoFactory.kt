package app.pru.localdata

import android.content.Context
import global.maplink.and_pru.model.localdata.sharedpref.session.SessionDao

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class SessionDaoFactory(private val context: Context) : () -> SessionDao {
    /**
     * Each call builds a new DAO; LocalDataStore's lazy makes it once per store.
     */
    override fun invoke(): SessionDao {
        return SessionDao(context)
    }
}
