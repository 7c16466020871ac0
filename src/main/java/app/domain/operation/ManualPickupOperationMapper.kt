/*
 * Carries out the manual pickup of one found operation as a fixed chain of depot steps, then emits
 * that same operation.
 */
package app.domain.operation

import app.codeinput.presenter.PickupOperation
import app.db.operation.ManualPickupOperationModelImp
import app.usecase.depot.DepotArrivalParam
import app.usecase.depot.DepotDepartureParam
import io.reactivex.Single
import io.reactivex.functions.Function

class ManualPickupOperationMapper(
  private val manualPickupUseCase: OperationManualPickupUseCase,
  private val params: OperationManualPickupParams
) : Function<PickupOperation, Single<PickupOperation>> {

  override fun apply(operation: PickupOperation): Single<PickupOperation> {
    // The cast throws ClassCastException if a different PickupOperation implementation arrives;
    // the model supplies depotId and id.
    val model = operation as ManualPickupOperationModelImp

    // The order matters: first, depots missing a departure are closed; next, arrival at this
    // operation's depot is recorded; then its open execution id is read and stamped on the
    // operation; finally, departure from that depot is recorded. Any failure stops the chain and
    // errors the Single.
    return manualPickupUseCase.checkMissingDepartureInDepotsUseCase
      .execute().flatMapCompletable(
        ManualPickupsMapper(manualPickupUseCase, params.date)
      ).andThen(
        manualPickupUseCase.depotArrivalUseCase.execute(DepotArrivalParam(model.depotId, params.date))
      ).andThen(
        manualPickupUseCase.depotRepository.getOpenExecutionId(model.depotId)
          .flatMapCompletable(
            DepotDepartureMapper(manualPickupUseCase, model.id, params.date)
          )
      ).andThen(
        manualPickupUseCase.depotDepartureUseCase.execute(
          DepotDepartureParam(model.depotId, params.date)
        )
      )
      .toSingleDefault(operation)
  }
}
