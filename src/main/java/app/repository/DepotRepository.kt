/*
 * Stores depots and depot executions (arrival, departure, deletion) locally. Each write is
 * deferred into a Completable that does its work on the I/O scheduler only once subscribed. The
 * write methods hand the work to small Action classes, which reach back into the public DAO
 * fields. The API client is exposed for mappers such as LeaveDepotResponseMapper.
 */
package app.repository

import app.api.depot.DepotApi
import app.depot.dao.DepotExecutionDao
import app.depot.dao.DepotListDao
import app.di.AppSchedulers.IO_SCHEDULER
import app.dto.NamedEntity
import app.dto.Period
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import app.logging2.Timber

/**
 * Repository for depot and depot execution data.
 */
class DepotRepository constructor(
    val depotDao: DepotListDao,
    val depotExecutionDao: DepotExecutionDao,
    val depotApiService: DepotApi,
    private val ioScheduler: Scheduler = IO_SCHEDULER,
) {

    //region Write

    /**
     * Save depots to the local database.
     */
    fun insertDepots(depots: Collection<NamedEntity>): Completable =
        Completable.fromAction(SaveDepotsTask(this, depots)).subscribeOn(ioScheduler)

    /**
     * Uses the DAO's own Maybe and only moves its subscription to the I/O scheduler.
     */
    fun getOpenExecutionId(depotId: String): Maybe<Long> =
        depotExecutionDao.getOpenExecutionId(depotId).subscribeOn(ioScheduler)

    /**
     * Runs DepotClearTask, which calls depotDao.clearDepots.
     */
    fun clearExecutions(): Completable =
        Completable.fromAction(DepotClearTask(this)).subscribeOn(ioScheduler)

    fun setArrivalDate(depotId: String, arrivalDate: Period): Completable =
        Completable.fromAction(AddArrivalTask(this, depotId, arrivalDate))
            .subscribeOn(ioScheduler)

    /**
     * Updates an existing execution chosen by its numeric id, whereas setArrivalDate inserts a new
     * row keyed by depotId.
     */
    fun setDepartureDate(departureId: Long, departureDate: Period): Completable =
        Completable.fromAction(SetDepartureDateTask(this, departureId, departureDate))
            .subscribeOn(ioScheduler)

    fun deleteExecution(executionId: String?): Completable {
        // The log line runs at call time, even if the returned Completable is never subscribed.
        Timber.d("Deleting execution $executionId")

        // The id is a String here, though getOpenExecutionId yields a Long;
        // LeaveDepotResponseMapper converts it with toString.
        return Completable.fromAction(DeleteExecutionTask(this, executionId))
            .subscribeOn(ioScheduler)
    }

    //endregion

}
