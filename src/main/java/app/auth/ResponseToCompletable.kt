/*
 * Maps an API response to a Completable that completes, or errors with the exception from
 * ResponseErrorAction.
 */
package app.auth

import app.api.common.ApiResponse
import io.reactivex.Completable
import io.reactivex.functions.Function

object ResponseToCompletable : Function<ApiResponse, Completable> {

    override fun apply(response: ApiResponse): Completable = Completable.fromAction(
        ResponseErrorAction(response)
    )
}
