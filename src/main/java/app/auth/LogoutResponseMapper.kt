package app.auth

import app.api.common.ApiResponse
import io.reactivex.Completable
import io.reactivex.functions.Function

object LogoutResponseMapper : Function<ApiResponse, Completable> {

    /**
     * Logout always completes; a server failure is only passed to Timber.e.
     */
    override fun apply(response: ApiResponse): Completable {
        response.failure?.let { app.logging2.Timber.e("Logout request failed: ${it.code} - ${it.message}") }
        return Completable.complete()
    }
}
