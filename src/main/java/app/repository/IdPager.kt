package app.repository

import app.operator.mapping.GetOperationsResponse
import io.reactivex.functions.Function

class IdPager constructor(
  val repository: OperationRepository,
  val ids: MutableList<String>,
  val page: Int
) : Function<GetOperationsResponse, io.reactivex.Single<List<String>>> {
  override fun apply(response: GetOperationsResponse): io.reactivex.Single<List<String>> {
    // Ids are appended in page order, and duplicates across pages are kept.
    ids.addAll(response.operations.map { s -> s.id })

    // A page with fewer than 25 operations is the last one
    return if (response.operations.size < 25) {
      io.reactivex.Single.just(ids)
    } else {
      repository.loadOnRestaurantIdsPage(page + 1, ids)
    }
  }
}
