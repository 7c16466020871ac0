package app.depot.dao

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/** Persists data regarding visits to depots. */
abstract class DepotExecutionDao {
    /**
     * The id of the depot's execution that has no departure yet, if any.
     */
    abstract fun getOpenExecutionId(depotId: String): Maybe<Long>

    abstract fun insertExecution(execution: DbDepotExecution)

    abstract fun deleteExecution(executionId: String?)

    abstract fun setDepartureDate(departureId: Long, startDate: Date, endDate: Date, isAllDay: Boolean)

    /** @return the depot executions with their picked up operations */
    abstract fun getDepotExecutionsWithOperations(): Single<List<DepotExecutionWithPickedUpOperations>>

    /** Reads the identifiers of depots. */
    abstract fun getDepotIds(): Single<List<String>>
}
