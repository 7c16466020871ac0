/*
 * Turns a raw Retrofit response for a bag page into its body. It throws HttpException on a non-2xx
 * status and NullPointerException when the body is null.
 */
package app.repository

import app.operator.mapping.GetOperationsResponse
import io.reactivex.functions.Function
import retrofit2.Response

class BagBodyExtractor constructor(val repository: OperationRepository) :
  Function<Response<GetOperationsResponse>, GetOperationsResponse> {
  override fun apply(response: Response<GetOperationsResponse>): GetOperationsResponse {
    repository.ensureSuccessful(
      response
    )
    return response.body()!!
  }
}
