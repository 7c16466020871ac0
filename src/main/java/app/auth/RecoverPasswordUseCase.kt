/*
 * Sends a password recovery email request for the given address, wrapped in two request objects.
 * ResponseToCompletable then turns the reply into a Completable.
 */
package app.auth

import app.user.api.UserApi
import app.user.request.RecoverPasswordRequest
import app.user.request.UserRecoverPasswordRequest
import app.usecase.UseCase
import io.reactivex.Completable

class RecoverPasswordUseCase(private val userApiService: UserApi) : UseCase<String> {

    override fun execute(email: String): Completable =
        userApiService.sendRecoverPasswordEmail(
            RecoverPasswordRequest(UserRecoverPasswordRequest(email))
        ).flatMapCompletable(ResponseToCompletable)
}
