/*
 * An Action that checks an API response when it runs. A response with no failure finishes
 * normally. A failure throws an exception chosen by its code, so a wrapping Completable ends with
 * an error.
 */
package app.auth

import app.api.common.ApiResponse
import app.user.api.OperatorErrorCode
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import global.maplink.and_pru.usecases.operator.EmailIsNotVerifiedException
import global.maplink.and_pru.usecases.operator.OperatorNotFoundException
import io.reactivex.functions.Action

class ResponseErrorAction(private val response: ApiResponse) : Action {

    override fun run() {
        response.failure?.let { error ->
            when (error.code) {
                OperatorErrorCode.OPERATOR_NOT_FOUND.code -> throw OperatorNotFoundException()
                OperatorErrorCode.EMAIL_IS_NOT_VERIFIED.code -> throw EmailIsNotVerifiedException()
                else -> throw ErrorResponseException(
                    code = error.code.toString(),
                    message = error.message ?: "Failed response with no message"
                )
            }
        }
    }
}
