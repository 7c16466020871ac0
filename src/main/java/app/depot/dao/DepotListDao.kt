package app.depot.dao

import androidx.lifecycle.LiveData

/** Reads depots together with their operations. */
abstract class DepotListDao {
    /**
     * Each emitted model already holds its operations sorted by generation date.
     */
    abstract fun getDepotLists(): LiveData<List<DepotListModel>>

    abstract fun insertDepots(depots: List<DbDepot>)

    abstract fun clearDepots()
}
