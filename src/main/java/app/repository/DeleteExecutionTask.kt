/*
 * Action that deletes one depot execution by id through the execution DAO, wrapped by
 * DepotRepository.deleteExecution.
 */
package app.repository

import io.reactivex.functions.Action

/**
 * See [DepotRepository.deleteExecution].
 */
internal class DeleteExecutionTask constructor(
    private val repository: DepotRepository,
    private val executionId: String?,
) : Action {

    override fun run() {
        // The id may be null and is passed to the DAO as is.
        repository.depotExecutionDao.deleteExecution(executionId)
    }

}
