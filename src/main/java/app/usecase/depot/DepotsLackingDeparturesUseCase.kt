/*
 * Reads the finished executions off the main thread and hands them to LeaveDeparturesMapper for
 * upload.
 */
package app.usecase.depot

import app.di.AppSchedulers
import app.repository.DepotRepository
import app.repository.LeaveDeparturesMapper
import io.reactivex.Completable

/** Uploads each finished visit with its pickups; each one the server accepts is deleted. */
class DepotsLackingDeparturesUseCase(private val depotRepository: DepotRepository) {

    /**
     * subscribeOn moves the DAO query onto the IO scheduler.
     */
    fun get(): Completable =
        depotRepository.depotExecutionDao.getDepotExecutionsWithOperations()
            .subscribeOn(AppSchedulers.IO_SCHEDULER)
            .flatMapCompletable(LeaveDeparturesMapper(depotRepository))
}
