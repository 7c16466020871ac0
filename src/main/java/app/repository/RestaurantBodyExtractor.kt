/*
 * Unwraps a Retrofit page response for the on-restaurant id paging after the repository's status
 * check; a null body throws NullPointerException.
 */
package app.repository

import app.operator.mapping.GetOperationsResponse
import io.reactivex.functions.Function
import retrofit2.Response

class RestaurantBodyExtractor constructor(val repository: OperationRepository) :
  Function<Response<GetOperationsResponse>, GetOperationsResponse> {
  override fun apply(response: Response<GetOperationsResponse>): GetOperationsResponse {
    repository.ensureSuccessful(
      response
    )
    return response.body()!!
  }
}
