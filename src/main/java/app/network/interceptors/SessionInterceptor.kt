/*
 * Rewrites each request with session headers read at call time.
 */
package app.network.interceptors

import app.repository.SessionRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored session with each call: the session as X-Session and its token (the login
 * token, or the hub's namespace token once one is chosen) as X-Auth-Token.
 */
class SessionInterceptor(private val sessionRepository: SessionRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The session is read again on every call, so a token saved after login or after choosing
        // a hub applies to the next request.
        val session = sessionRepository.sessionDao.session
        val request = chain.request().newBuilder()
        // A null value leaves that header off, and header() replaces any header of the same name
        // already on the request.
        session.userSession?.let { request.header("X-Session", it) }
        session.authToken?.let { request.header("X-Auth-Token", it) }
        return chain.proceed(request.build())
    }
}
