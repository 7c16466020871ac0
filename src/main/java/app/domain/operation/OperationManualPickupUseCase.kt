/*
 * Entry point for a manual pickup. It finds the operation by code or id on the IO scheduler and
 * hands the depot steps to ManualPickupOperationMapper. Its depot repository and depot and pickup
 * use cases are exposed so the mappers can reach them through this instance.
 */
package app.domain.operation

import app.codeinput.presenter.PickupOperation
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.usecase.ObservableUseCase
import app.usecase.depot.DepotArrivalUseCase
import app.usecase.depot.DepotDepartureUseCase
import app.usecase.depot.MissingDepotsUseCase
import global.maplink.and_pru.usecases.operations.OperationNotFoundException
import io.reactivex.Single

class OperationManualPickupUseCase(
  private val operationRepository: OperationRepository,
  val depotRepository: DepotRepository,
  internal val operationPickupUseCase: OperationPickupUseCase,
  internal val checkMissingDepartureInDepotsUseCase: MissingDepotsUseCase,
  internal val depotArrivalUseCase: DepotArrivalUseCase,
  internal val depotDepartureUseCase: DepotDepartureUseCase
) : ObservableUseCase<PickupOperation, OperationManualPickupParams?> {

  override fun execute(params: OperationManualPickupParams?): Single<out PickupOperation> {
    // Null params fail straight away, without querying the DAO.
    if (params == null) {
      return Single.error(IllegalArgumentException("OperationManualPickupUseCase called with null params"))
    }
    val codeOrId = params.codeOrId

    // When the lookup emits nothing, switchIfEmpty fails the result with an
    // OperationNotFoundException that carries the searched code or id, so the mapper runs only on
    // a found operation.
    return operationRepository.operationDao.findOperation(codeOrId)
      .subscribeOn(operationRepository.ioScheduler)
      .switchIfEmpty(Single.error(OperationNotFoundException(codeOrId)))
      .flatMap(ManualPickupOperationMapper(
        this, params))
  }
}
