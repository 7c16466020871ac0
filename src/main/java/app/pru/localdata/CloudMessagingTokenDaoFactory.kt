package app.pru.localdata

import android.content.Context
import app.cloud.token.CloudTokenStore

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class CloudMessagingTokenDaoFactory(private val context: Context) : () -> CloudTokenStore {
    /**
     * Each call builds a new DAO; LocalDataStore wraps this in lazy so it runs once per store.
     */
    override fun invoke(): CloudTokenStore {
        return CloudTokenStore(context)
    }
}
