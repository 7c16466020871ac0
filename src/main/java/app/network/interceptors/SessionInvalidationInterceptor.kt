/*
 * Passes each reply through unchanged after checking its JSON body for the invalid-session failure
 * code.
 */
package app.network.interceptors

import app.api.common.ApiResponse
import app.core.AppDependencies
import app.user.api.SessionErrorCode
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A reply that says the session is no longer valid hands the operator back to log in.
 */
class SessionInvalidationInterceptor(private val sessionInvalidationHandler: AppDependencies) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val failure = try {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response.
            Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), ApiResponse::class.java)?.failure
        } catch (e: JsonParseException) {
            // A body that does not parse as ApiResponse counts as having no failure.
            null
        }
        if (failure?.code == SessionErrorCode.INVALID_SESSION.code) {
            sessionInvalidationHandler.onSessionInvalidated()
        }
        return response
    }
}
