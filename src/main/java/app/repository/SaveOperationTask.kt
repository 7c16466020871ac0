/*
 * RxJava Action that persists one pick-up record, built from the operation id, the period wrapped
 * in EmbeddedServerDate, and the depot execution id.
 */
package app.repository

import app.db.operation.DbOperationPickUp
import app.db.time.EmbeddedServerDate
import app.dto.Period
import io.reactivex.functions.Action

class SaveOperationTask(
    private val repository: OperationRepository,
    private val operationId: String,
    private val period: Period,
    private val depotExecutionId: Long
) : Action {
    override fun run() {
        repository.operationDao.persistOperation(
            DbOperationPickUp(
                operationId,
                EmbeddedServerDate(period),
                depotExecutionId
            )
        )
    }
}
