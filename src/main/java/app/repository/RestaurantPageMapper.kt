/*
 * Collects one page of on-restaurant operation updates into the shared list. Once a page is short,
 * it returns the list with the captured server date; otherwise it loads the next page.
 */
package app.repository

import app.operator.mapping.GetOperationsResponse
import app.operator.mapping.OperationResponse
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import java.util.Date

class RestaurantPageMapper constructor(
  val repository: OperationRepository,
  val result: MutableList<OperationResponse>,
  val firstResponseDate: Ref.ObjectRef<Date?>,
  val startDate: Date,
  val page: Int
) : Function<GetOperationsResponse, io.reactivex.Single<Pair<List<OperationResponse>, Date?>>> {
  override fun apply(response: GetOperationsResponse): io.reactivex.Single<Pair<List<OperationResponse>, Date?>> {
    result.addAll(response.operations)
    // A page with fewer than 25 operations is the last one
    return if (response.operations.size < 25) {
      io.reactivex.Single.just(result to (firstResponseDate.element))
    } else {
      // Passes the captured date forward, because the next call makes its own holder and would
      // otherwise lose the first page's date.
      repository.loadRestaurantOperationUpdatesData(startDate, page + 1, result, firstResponseDate.element)
    }
  }
}
