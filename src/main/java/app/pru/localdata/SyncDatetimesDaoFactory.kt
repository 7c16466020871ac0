package app.pru.localdata

import android.content.Context
import global.maplink.and_pru.model.localdata.sharedpref.syncdatetimes.SyncDatetimesDao

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class SyncDatetimesDaoFactory(private val context: Context) : () -> SyncDatetimesDao {
    /**
     * Each call builds a new DAO; LocalDataStore holds it lazily, so it is built once per store.
     */
    override fun invoke(): SyncDatetimesDao {
        return SyncDatetimesDao(context)
    }
}
