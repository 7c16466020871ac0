/*
 * Persists one sync result: depots are inserted, then operations are upserted. Only after both
 * complete does SyncDatetimesSaver store the result's timestamp, so a failed save leaves the
 * earlier sync time in place.
 */
package app.domain.operation

import app.repository.OperationRepository
import io.reactivex.Completable
import io.reactivex.functions.Function

class SyncDatetimesMapper(
  internal val fetchDatetimesMapper: SyncDatetimesFetchMapper
) : Function<OperationRepository.FetchRestaurantOperationUpdatesData, Completable> {

  override fun apply(syncResult: OperationRepository.FetchRestaurantOperationUpdatesData): Completable {
    val syncOperations = fetchDatetimesMapper.deleteOutdatedUseCase

    return syncOperations.depotRepository.insertDepots(syncResult.depots)
      .andThen(
        syncOperations.operationRepository.upsertOperations(syncResult.operations)
      )
      .doOnComplete(SyncDatetimesSaver(this, syncResult))
  }

}
