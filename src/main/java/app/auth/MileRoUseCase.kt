package app.auth

import app.dto.Signin
import app.repository.OperatorRepository
import app.user.api.UserApi
import app.user.request.ResetPasswordWrapperRequest
import app.user.request.UserMileRoRequest
import app.usecase.UseCase
import io.reactivex.Completable

class MileRoUseCase(
    val userApiService: UserApi,
    val operatorRepository: OperatorRepository
) : UseCase<Signin?> {

    /**
     * A null signin still sends a request with null fields; username carries the reset token when
     * given UserMileRoData.
     */
    override fun execute(signin: Signin?): Completable =
        userApiService.resetPassword(
            ResetPasswordWrapperRequest(
                UserMileRoRequest(
                    signin?.username,
                    signin?.password
                )
            )
        ).flatMapCompletable(MileRoResponseMapper(this))
}
