/*
 * Factory function; each invocation creates a new LocalDataStore for the given application.
 */
package app.di

import app.pru.localdata.LocalDataStore
import global.maplink.and_pru.PruApplication

class PruComponentFactory(private val application: PruApplication) : () -> LocalDataStore {
    override fun invoke(): LocalDataStore {
        return LocalDataStore(application)
    }
}
