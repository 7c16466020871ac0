/*
 * RxJava Action that saves every given summary as a DbOperation through saveOperations, with no
 * split on cancellation.
 */
package app.repository

import app.db.operation.DbOperation
import app.dto.Summary
import io.reactivex.functions.Action

class SaveAllOperationsTask(
    private val repository: OperationRepository,
    private val operations: List<Summary>
) : Action {
    override fun run() {
        repository.operationDao.saveOperations(
            operations.map { DbOperation(it) }
        )
    }
}
