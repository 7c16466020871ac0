/*
 * Factory function; each invocation returns a new WorkContextHolder bound to the application.
 */
package app.di

import app.sync.work.WorkContextHolder
import global.maplink.and_pru.PruApplication

class LocalStoreProvider(private val application: PruApplication) : () -> WorkContextHolder {
    override fun invoke(): WorkContextHolder {
        return WorkContextHolder(application)
    }
}
