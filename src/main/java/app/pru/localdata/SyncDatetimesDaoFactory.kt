package app.pru.localdata

import android.content.Context
import app.sync.datetimes.SyncDatetimesStore

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class SyncDatetimesDaoFactory(private val context: Context) : () -> SyncDatetimesStore {
    /**
     * Each call builds a new DAO; LocalDataStore holds it lazily, so it is built once per store.
     */
    override fun invoke(): SyncDatetimesStore {
        return SyncDatetimesStore(context)
    }
}
