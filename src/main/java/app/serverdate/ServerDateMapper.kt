/*
 * Maps a server-date response to a Completable. A failure is thrown right away. Otherwise the
 * update is put off into a ServerDateUpdateAction, which runs on subscription.
 */
package app.serverdate

import api.model.auth.ServerDatetimeResponse
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.functions.Function

class ServerDateMapper(val useCase: GetServerDateUseCase) : Function<ServerDatetimeResponse, Completable> {

    override fun apply(response: ServerDatetimeResponse): Completable {

        // The throw ends the let branch, so the run block is reached only when failure is null.
        response.failure?.let { error ->
            throw ErrorResponseException(
                code = error.code.toString(),
                message = error.message ?: "Request failed without message"
            )
        } ?: run {
            return Completable.fromAction(ServerDateUpdateAction(this, response))
        }
    }
}
