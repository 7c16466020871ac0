/*
 * Logs an operator in. It first blanks the stored session, then sends the credentials to the user
 * API. LoginResponseMapper then stores the new session and operator, or turns the failure into a
 * login exception.
 */
package app.auth

import app.auth.session.PrefSession
import app.dto.Login
import app.repository.OperatorRepository
import app.repository.SessionRepository
import app.user.api.UserApi
import app.user.request.LoginWrapperRequest
import app.user.request.UserLoginRequest
import app.usecase.UseCase
import io.reactivex.Completable

class LoginUseCase(
    val sessionRepository: SessionRepository,
    private val userApiService: UserApi,
    val operatorRepository: OperatorRepository
) : UseCase<Login> {

    override fun execute(login: Login): Completable {
        // Clear the stored session before a new login
        var prefSession = PrefSession(null, null)
        // This runs as soon as execute is called, not on subscription. The old session is cleared
        // even if the request later fails.
        sessionRepository.sessionDao.saveSession(prefSession)
        return userApiService.login(
            LoginWrapperRequest(
                user = UserLoginRequest(
                    username = login?.username,
                    password = login?.password
                )
            )
        ).flatMapCompletable(LoginResponseMapper(this))
    }
}
