/*
 * Reduces the collected on-restaurant pages to the update result. Operations with an empty code
 * are dropped and logged, and the depots of the rest are deduplicated by id.
 */
package app.repository

import app.operator.mapping.OperationResponse
import io.reactivex.functions.Function
import app.logging2.Timber
import java.util.Date

object RestaurantUpdatesMapper : Function<Pair<List<OperationResponse>, Date?>, OperationRepository.FetchRestaurantOperationUpdatesData> {
  override fun apply(result: Pair<List<OperationResponse>, Date?>): OperationRepository.FetchRestaurantOperationUpdatesData {

    val now = result.second

    val operations = result.first.filter {
      it.code.isNotEmpty()
    }

    if (operations.size != result.first.size) {
      (result.first.filterNot {
        operations.contains(it)
      }).also {
        Timber.d("Invalid operations received: $it")
      }
    }

    // Every kept operation must have a depot; a null one throws and fails the whole load.
    val depots = (operations.map { it.depot!! }).distinctBy { it.id }

    return OperationRepository.FetchRestaurantOperationUpdatesData(now, operations, depots)
  }
}
