package app.depot.dao

import app.db.operation.DbOperationPickUp
import app.dto.Departure

/**
 * Read by [DepotExecutionDao.getDepotExecutionsWithOperations].
 *
 * @property depotExecution the persisted depot execution
 * @property pickedUpOperations the picked up items
 */
data class DepotExecutionWithPickedUpOperations(
    override val depotExecution: DbDepotExecution,
    val pickedUpOperations: List<DbOperationPickUp>
) : Departure
