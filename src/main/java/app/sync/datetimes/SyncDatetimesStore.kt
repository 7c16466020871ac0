package app.sync.datetimes

import android.content.Context
import androidx.core.content.edit

class SyncDatetimesStore(context: Context) {
    val syncDatetimesPref by lazy(SyncDatetimesPrefsSupplier(context))

    /**
     * Wipes every stored key; edit applies asynchronously unless commit is requested.
     */
    fun clear() = syncDatetimesPref
        .edit {
            clear()
        }

    /**
     * Forgets the last orders sync, so the next one fetches everything.
     */
    fun clearOrderSyncDatetime() = syncDatetimesPref
        .edit {
            remove("ORDERS_SYNC_DATETIME")
        }
}
