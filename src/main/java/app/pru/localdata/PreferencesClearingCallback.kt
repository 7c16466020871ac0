package app.pru.localdata

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Clears the contents of [LocalDataStore]'s preferences.
 *
 * @property store the parent store
 */
class PreferencesClearingCallback(private val store: LocalDataStore) : RoomDatabase.Callback() {
    /**
     * The database handle is ignored; only the store's preferences are cleared.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        LocalDataStore.clearPreferences(store)
    }
}
