/*
 * Returns the execution DAO's depot ids, with the query run on the IO scheduler.
 */
package app.usecase.depot

import app.di.AppSchedulers
import app.repository.DepotRepository
import io.reactivex.Single

/** The depots arrived at and not yet departed from. */
class MissingDepotsUseCase(private val depotRepository: DepotRepository) {

    fun execute(): Single<List<String>> =
        depotRepository.depotExecutionDao.getDepotIds().subscribeOn(AppSchedulers.IO_SCHEDULER)
}
