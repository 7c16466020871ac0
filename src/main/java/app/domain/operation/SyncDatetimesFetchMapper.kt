/*
 * Takes the last sync time, loads restaurant operation updates for it, and hands the result to
 * SyncDatetimesMapper to be saved.
 */
package app.domain.operation

import io.reactivex.Completable
import io.reactivex.functions.Function
import java.util.Date

class SyncDatetimesFetchMapper(
  internal val deleteOutdatedUseCase: SyncOperationsUseCase
) : Function<Date, Completable> {

  override fun apply(lastSyncDatetime: Date): Completable {
    return deleteOutdatedUseCase.operationRepository.loadRestaurantOperationUpdates(lastSyncDatetime)
      .flatMapCompletable(SyncDatetimesMapper(this))
  }

}
