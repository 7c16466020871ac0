/*
 * Adds an Accept header to each outgoing request.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every host for JSON. */
class HeadersInterceptor : Interceptor {
    /**
     * header() replaces any Accept value the call already set.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
