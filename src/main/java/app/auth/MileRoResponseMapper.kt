/*
 * Maps the reply to a password reset request. Known session error codes become their own
 * exceptions and any other failure becomes an ErrorResponseException; a reply with no failure
 * clears the stored operators.
 */
package app.auth

import app.api.common.ApiResponse
import app.user.api.SessionErrorCode
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import global.maplink.and_pru.usecases.operator.InvalidResetPasswordToken
import global.maplink.and_pru.usecases.operator.InvalidSessionException
import io.reactivex.Completable
import io.reactivex.functions.Function

class MileRoResponseMapper(
    private val useCase: MileRoUseCase
) : Function<ApiResponse, Completable> {

    override fun apply(response: ApiResponse): Completable {
        response.failure?.run {
            // Every branch throws, so a reply with a failure never reaches clearOperators; inside
            // flatMapCompletable the throw becomes the stream's error.
            when (code) {
                SessionErrorCode.INVALID_SESSION.code -> throw InvalidSessionException()
                SessionErrorCode.INVALID_RESET_PASSWORD_TOKEN.code -> throw InvalidResetPasswordToken()
                else -> throw ErrorResponseException(
                    code.toString(),
                    message ?: "Failed response with no message"
                )
            }
        }

        return useCase.operatorRepository.clearOperators()
    }
}
