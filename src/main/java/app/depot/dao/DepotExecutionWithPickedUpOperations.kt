package app.depot.dao

import app.db.operation.DbOperationPickUp
import app.dto.DepotExecutionEntity

/**
 * Read by [DepotExecutionDao.getDepotExecutionsWithOperations].
 *
 * @property depotExecution the persisted depot execution
 * @property pickedUpOperations the picked up items
 */
data class DepotExecutionWithPickedUpOperations(
    val depotExecution: DbDepotExecution,
    val pickedUpOperations: List<DbOperationPickUp>
) : DepotExecutionEntity
