/*
 * Checks each on-restaurant page's HTTP status and returns its body. It records the server Date
 * header into the shared holder only while the holder is still empty, so later pages never
 * overwrite it.
 */
package app.repository

import app.operator.mapping.GetOperationsResponse
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import retrofit2.Response
import java.util.Date

class FirstDateCapturer constructor(val repository: OperationRepository, val firstResponseDate: Ref.ObjectRef<Date?>) :
  Function<Response<GetOperationsResponse>, GetOperationsResponse> {
  override fun apply(response: Response<GetOperationsResponse>): GetOperationsResponse {
    repository.ensureSuccessful(response)

    if (firstResponseDate.element == null) {
      firstResponseDate.element = repository.parseDateHeader(response)
    }

    return response.body()!!
  }
}
