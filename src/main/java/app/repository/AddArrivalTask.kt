/*
 * Records a depot arrival by inserting a new execution row through the repository's execution DAO;
 * setArrivalDate wraps it in a Completable that runs on the I/O scheduler.
 */
package app.repository

import app.db.time.EmbeddedServerDate
import app.depot.dao.DbDepotExecution
import app.dto.Period
import io.reactivex.functions.Action

/**
 * See [DepotRepository.setArrivalDate]
 */
internal class AddArrivalTask constructor(
    private val repository: DepotRepository,
    private val depotId: String,
    private val arrivalDate: Period,
) : Action {

    override fun run() {
        // Only depotId and the arrival date are given, so every other DbDepotExecution field keeps
        // its constructor default.
        repository.depotExecutionDao.insertExecution(DbDepotExecution(depotId = depotId, arrivalDatetime = EmbeddedServerDate(arrivalDate)))
    }

}
