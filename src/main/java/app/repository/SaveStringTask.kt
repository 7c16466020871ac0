/*
 * RxJava Action that records the operation id as a DbClearedOperation through setResetCanceledId.
 */
package app.repository

import app.db.operation.DbClearedOperation
import io.reactivex.functions.Action

class SaveStringTask(
    private val repository: OperationRepository,
    private val operationId: String
) : Action {
    override fun run() {
        repository.operationDao.setResetCanceledId(DbClearedOperation(this.operationId))
    }
}
