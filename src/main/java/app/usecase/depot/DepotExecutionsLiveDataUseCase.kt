/*
 * Hands out the depot DAO's list query as LiveData.
 */
package app.usecase.depot

import androidx.lifecycle.LiveData
import app.depot.dao.DepotListModel
import app.repository.DepotRepository

/** The depots with operations waiting, each with its open visit if any. */
class DepotExecutionsLiveDataUseCase(private val depotRepository: DepotRepository) {

    /**
     * Room's LiveData runs the query again when its tables change.
     */
    fun execute(): LiveData<List<DepotListModel>> = depotRepository.depotDao.getDepotLists()
}
