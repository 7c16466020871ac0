/*
 * Syncs operations in two phases, one after the other. First it deletes local operations not among
 * those still at the restaurant, then it fetches and saves the updates for the last sync time.
 */
package app.domain.operation

import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OrdersSyncRepository
import app.usecase.UseCase
import io.reactivex.Completable
import java.util.Date

class SyncOperationsUseCase(
  internal val syncDatetimesRepository: OrdersSyncRepository,
  internal val operationRepository: OperationRepository,
  val depotRepository: DepotRepository
) : UseCase<Unit> {

  override fun execute(params: Unit): Completable {
    return operationRepository.loadOnRestaurantIds
      .flatMapCompletable(DeleteOperationsMapper(this))
      .andThen(
        syncDatetimesRepository.getLastSyncDatetime()
          .defaultIfEmpty(Date(0))
          .toSingle()
          .flatMapCompletable(SyncDatetimesFetchMapper(this))
      )
  }

}
