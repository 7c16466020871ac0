/*
 * Rx step that turns an open depot execution id into a pickup update for one operation, using the
 * operation id and date fixed at construction.
 */
package app.domain.operation

import app.dto.Period
import io.reactivex.Completable
import io.reactivex.functions.Function

class DepotDepartureMapper(
  private val manualPickupUseCase: OperationManualPickupUseCase,
  private val operationId: String,
  private val date: Period
) : Function<Long, Completable> {

  override fun apply(executionId: Long): Completable {
    return manualPickupUseCase.operationPickupUseCase.execute(
      OperationPickupParam(operationId, date, executionId)
    )
  }

}
