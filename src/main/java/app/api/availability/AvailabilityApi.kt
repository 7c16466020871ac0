/*
 * Retrofit endpoint that posts a plain BaseRequest to logisticdomain/getavailable and emits the
 * parsed availability response once as an RxJava Single.
 */
package app.api.availability

import app.logistic.response.LogisticDomainGetAvailableResponse
import app.api.common.BaseRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AvailabilityApi {

    @POST("logisticdomain/getavailable")
    fun getAvailable(@Body request: BaseRequest): Single<LogisticDomainGetAvailableResponse>
}
