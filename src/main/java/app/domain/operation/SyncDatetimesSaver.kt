/*
 * Writes the sync result's datetime to the sync preferences as epoch milliseconds under the
 * ORDERS_SYNC_DATETIME key.
 */
package app.domain.operation

import androidx.core.content.edit
import app.repository.OperationRepository
import io.reactivex.functions.Action

class SyncDatetimesSaver(
  private val syncDatetimesFetcher: SyncDatetimesMapper,
  private val syncResult: OperationRepository.FetchRestaurantOperationUpdatesData
) : Action {

  override fun run() {
    val syncDatetimesRepository = syncDatetimesFetcher.fetchDatetimesMapper.deleteOutdatedUseCase
      .syncDatetimesRepository
    syncDatetimesRepository.syncDatetimesDao.syncDatetimesPref.edit {
      putLong(
        "ORDERS_SYNC_DATETIME",
        syncResult.datetime?.time?:0
      )
    }
  }

}
