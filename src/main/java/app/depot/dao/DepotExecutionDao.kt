package app.depot.dao

import d.b.f_2
import d.b.l

/** Persists data regarding visits to depots. */
abstract class DepotExecutionDao {
    /**
     * Takes the depot id as a plain string; the result wraps a Long.
     */
    abstract fun insertForDepot(depot: String): f_2<Long>

    /** @return the depot executions with their picked up operations */
    abstract fun getDepotExecutionsWithOperations(): l<List<DepotExecutionWithPickedUpOperations>>

    /** Reads the identifiers of depots. */
    abstract fun getDepotIds(): l<List<String>>
}
