/*
 * Action that empties the depot list through depotDao; DepotRepository.clearExecutions schedules
 * it.
 */
package app.repository

import io.reactivex.functions.Action

/**
 * See [DepotRepository.clearExecutions]
 */
internal class DepotClearTask constructor(
    private val repository: DepotRepository,
) : Action {

    override fun run() {
        repository.depotDao.clearDepots()
    }

}
