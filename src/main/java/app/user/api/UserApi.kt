/*
 * Retrofit interface for the user endpoints: time sync, login, logout, password recovery and
 * reset, logistic domain choice and GDPR acceptance. Each call POSTs a JSON body and returns an
 * Observable, so with the RxJava adapter nothing is sent until it is subscribed.
 */
package app.user.api

import api.model.auth.LoginResponse
import api.model.auth.ServerDatetimeResponse
import api.model.auth.SetLogisticDomainResponse
import app.api.common.ApiResponse
import app.api.common.BaseRequest
import app.user.request.LoginWrapperRequest
import app.user.request.RecoverPasswordRequest
import app.user.request.ResetPasswordWrapperRequest
import app.user.request.SetLogisticDomainRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {
    @POST("user/syncdatetime")
    fun syncDatetime(@Body request: BaseRequest): Observable<ServerDatetimeResponse>

    /**
     * The body nests a reset token and the new password under user.
     */
    @POST("user/resetpassword")
    fun resetPassword(@Body request: ResetPasswordWrapperRequest): Observable<ApiResponse>

    @POST("user/login")
    fun login(@Body request: LoginWrapperRequest): Observable<LoginResponse>

    @POST("user/sendrecoverpasswordemail")
    fun sendRecoverPasswordEmail(@Body request: RecoverPasswordRequest): Observable<ApiResponse>

    /**
     * Sends the chosen domain id nested under logisticDomain.
     */
    @POST("user/setlogisticdomain")
    fun setLogisticDomain(@Body request: SetLogisticDomainRequest): Observable<SetLogisticDomainResponse>

    @POST("user/acceptgdpr")
    fun acceptGdpr(@Body request: BaseRequest): Observable<ApiResponse>

    @POST("user/logout")
    fun logout(@Body request: BaseRequest): Observable<ApiResponse>
}
