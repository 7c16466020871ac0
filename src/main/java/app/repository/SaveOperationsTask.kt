/*
 * RxJava Action that stores summaries in two groups: those the repository does not report as
 * cancelled go through saveOperations, and cancelled ones go through persistOperations.
 */
package app.repository

import app.db.operation.DbOperation
import app.dto.Summary
import io.reactivex.functions.Action

class SaveOperationsTask(
        private val repository: OperationRepository,
        private val operations: List<Summary>
) : Action {
    override fun run() {
        repository.operationDao.saveOperations(
                operations
                        .filter { !repository.isCancelled(it) }
                        .map { DbOperation(it) }
        )
        // isCancelled is evaluated again here, so it runs twice for each summary.
        repository.operationDao.persistOperations(
                operations
                        .filter { repository.isCancelled(it) }
                        .map { DbOperation(it) }
        )
    }

}
