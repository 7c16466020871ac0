/*
 * Turns a login response into a Completable. A response with no failure saves its session and its
 * operator. A failure is thrown as an exception chosen by its code. LoginUseCase passes itself in
 * so that this mapper can reach its repositories.
 */
package app.auth

import api.model.auth.LoginResponse
import app.user.api.LoginErrorCode
import global.maplink.and_pru.model.remotedata.ErrorResponseException
import global.maplink.and_pru.usecases.operator.InvalidCredentialsException
import global.maplink.and_pru.usecases.operator.OperatorBlockedTemporarilyException
import global.maplink.and_pru.usecases.operator.OperatorCannotAccessToolException
import io.reactivex.Completable
import io.reactivex.functions.Function

class LoginResponseMapper(private val loginUseCase: LoginUseCase) : Function<LoginResponse, Completable> {

    override fun apply(response: LoginResponse): Completable =
        when (val error = response.failure) {
            null -> {
                // A response with no failure must carry a session, because the !! throws if it is
                // missing.
                loginUseCase.sessionRepository.saveSession(response.session!!)
                loginUseCase.operatorRepository.insertOperator(response.toLoginResponseOperator())
            }

            else -> when (error.code) {
                // An exception thrown inside apply reaches the flatMapCompletable stream in
                // LoginUseCase as its error signal.
                LoginErrorCode.BLOCKED_TEMPORARILY.code -> throw OperatorBlockedTemporarilyException()
                LoginErrorCode.CANNOT_ACCESS.code -> throw OperatorCannotAccessToolException()
                // Both codes give the same exception, so the caller cannot tell an unknown user
                // from a wrong password.
                LoginErrorCode.NOT_FOUND.code, LoginErrorCode.INVALID_PASSWORD.code -> throw InvalidCredentialsException()
                else -> throw ErrorResponseException(error)
            }
        }
}
