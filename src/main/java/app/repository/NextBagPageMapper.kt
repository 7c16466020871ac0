/*
 * Appends one page of en-route and cancelled operations to the shared result list. It then either
 * ends the paging or asks the repository for the next page.
 */
package app.repository

import app.operator.mapping.GetOperationsResponse
import app.operator.mapping.OperationResponse
import io.reactivex.functions.Function

class NextBagPageMapper constructor(
  val repository: OperationRepository,
  val result: MutableList<OperationResponse>,
  val operationId: String?,
  val page: Int
) : Function<GetOperationsResponse, io.reactivex.Single<List<OperationResponse>>> {
  override fun apply(response: GetOperationsResponse): io.reactivex.Single<List<OperationResponse>> {
    result.addAll(response.operations)

    // A page with fewer than 25 operations is the last one
    return if (response.operations.size < 25) {
      io.reactivex.Single.just(result)
    } else {
      // The same result list is passed on, so every page accumulates into one instance.
      repository.loadBagOperationsData(operationId, page + 1, result)
    }
  }
}
