/*
 * Retrofit call that posts a LeaveDepotRequest to depot/leave and emits only the common
 * ApiResponse as a Single.
 */
package app.api.depot

import app.api.common.ApiResponse
import app.api.depot.request.LeaveDepotRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface DepotApi {

    @POST("depot/leave")
    fun leaveDepot(@Body request: LeaveDepotRequest): Single<ApiResponse>
}
