/*
 * Retrofit endpoint posting operation ids for separation; the Observable emits the generic
 * ApiResponse.
 */
package app.operation.api

import app.api.common.ApiResponse
import app.operation.request.SeparateOperationRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SeparateOperationApi {
    @POST("operation/separate")
    fun separate(@Body request: SeparateOperationRequest): Observable<ApiResponse>
}
