/*
 * Passes the arrival to DepotRepository.setArrivalDate and returns its Completable unchanged.
 */
package app.usecase.depot

import app.repository.DepotRepository
import app.usecase.UseCase
import io.reactivex.Completable

/** Opens a visit (a depot execution) at the depot. */
class DepotArrivalUseCase(private val depotRepository: DepotRepository) : UseCase<DepotArrivalParam> {

    override fun execute(params: DepotArrivalParam): Completable =
        depotRepository.setArrivalDate(params.depotId, params.arrivalDate)
}
