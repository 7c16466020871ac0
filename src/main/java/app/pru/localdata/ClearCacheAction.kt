package app.pru.localdata

import io.reactivex.functions.Action

/**
 * An [action][Action] that clears all stored data.
 *
 * @property store the parent store
 */
class ClearCacheAction(private val store: LocalDataStore) : Action {
    /**
     * Database first, then preferences; a throw in the first step skips the second.
     */
    override fun run() {
        store.database.clearAllTables()
        LocalDataStore.clearPreferences(store)
    }
}
