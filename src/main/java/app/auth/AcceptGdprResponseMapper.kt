/*
 * Maps the reply to a GDPR acceptance into a Completable: a reported failure is thrown, otherwise
 * the operator is stored as enabled.
 */
package app.auth

import app.api.common.ApiResponse
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.functions.Function

class AcceptGdprResponseMapper(
    private val useCase: AcceptGdprUseCase
) : Function<ApiResponse, Completable> {

    override fun apply(response: ApiResponse): Completable {
        response.failure?.run {
            // Thrown inside flatMapCompletable, so the stream ends with this error; a null message
            // gets a fixed text.
            throw ErrorResponseException(code.toString(), message ?: "Request failed without message")
        }

        return useCase.operatorRepository.setOperatorEnabled(true)
    }
}
