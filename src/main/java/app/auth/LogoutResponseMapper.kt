package app.auth

import app.api.common.ApiResponse
import io.reactivex.Completable
import io.reactivex.functions.Function

object LogoutResponseMapper : Function<ApiResponse, Completable> {

    /**
     * Logout always completes; a server failure is only passed to k.a.b_2.d.a.
     */
    override fun apply(response: ApiResponse): Completable {
        response.failure?.let { k.a.b_2.d.a("Logout request failed: ${it.code} - ${it.message}") }
        return Completable.complete()
    }
}
