package app.pru.localdata

import android.content.Context
import global.maplink.and_pru.model.localdata.sharedpref.cloudmessaging.CloudMessagingTokenDao

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class CloudMessagingTokenDaoFactory(private val context: Context) : () -> CloudMessagingTokenDao {
    /**
     * Each call builds a new DAO; LocalDataStore wraps this in lazy so it runs once per store.
     */
    override fun invoke(): CloudMessagingTokenDao {
        return CloudMessagingTokenDao(context)
    }
}
