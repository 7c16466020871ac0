/*
 * Factory function; each invocation creates a new SyncScheduler for the given application.
 */
package app.di

import app.sync.SyncScheduler
import global.maplink.and_pru.PruApplication

class SessionStoreProvider(private val application: PruApplication) : () -> SyncScheduler {
    override fun invoke(): SyncScheduler {
        return SyncScheduler(application)
    }
}
