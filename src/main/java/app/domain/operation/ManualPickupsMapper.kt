/*
 * Records a departure with the same date for every given depot id and completes once all of them
 * have. An empty list completes at once.
 */
package app.domain.operation

import app.dto.Period
import app.usecase.depot.DepotDepartureParam
import io.reactivex.Completable
import io.reactivex.functions.Function

class ManualPickupsMapper(
  private val manualPickupUseCase: OperationManualPickupUseCase,
  private val date: Period
) : Function<List<String>, Completable> {

  override fun apply(depotIds: List<String>): Completable {
    return Completable.merge(
      depotIds.map {
        manualPickupUseCase.depotDepartureUseCase.execute(
          DepotDepartureParam(it, date)
        )
      }
    )
  }

}
