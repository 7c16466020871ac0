package app.pru.localdata

import android.content.Context
import app.server.clock.ServerClock

/**
 * A factory that creates instances of this feature's data access object.
 *
 * @param context the context to pass to the builder
 * @see LocalDataStore
 */
class ServerDateConfigDaoFactory(private val context: Context) : () -> ServerClock {
    /**
     * Each call builds a new DAO; LocalDataStore keeps the result in a lazy, so once per store.
     */
    override fun invoke(): ServerClock {
        return ServerClock(context)
    }
}
