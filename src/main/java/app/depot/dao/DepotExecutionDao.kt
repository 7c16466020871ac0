package app.depot.dao

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/** Persists data regarding visits to depots. */
abstract class DepotExecutionDao {
    /**
     * Takes the depot id as a plain string; the result wraps a Long.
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
