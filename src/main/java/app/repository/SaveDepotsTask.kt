/*
 * Action that converts each depot entity to a DbDepot row and inserts the whole batch through
 * depotDao.
 */
package app.repository

import app.depot.dao.DbDepot
import app.dto.NamedEntity
import io.reactivex.functions.Action

/**
 * See [DepotRepository.insertDepots].
 */
internal class SaveDepotsTask constructor(
    private val repository: DepotRepository,
    private val depots: Collection<NamedEntity>,
) : Action {

    override fun run() {
        // An empty collection still calls insertDepots, with an empty list.
        repository.depotDao.insertDepots(depots.map(::DbDepot))
    }

}
