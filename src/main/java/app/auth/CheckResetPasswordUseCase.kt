/*
 * Reads the reset password token from the operator DAO on the IO scheduler. Any token it emits
 * fails the stream with OperatorMustResetPassword carrying that token, so the stream completes
 * only when no token is emitted.
 */
package app.auth

import app.repository.OperatorRepository
import app.usecase.UseCase
import io.reactivex.Completable

class CheckResetPasswordUseCase(
    val operatorRepository: OperatorRepository
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        operatorRepository.operatorDao.getResetPasswordToken()
            .subscribeOn(operatorRepository.ioScheduler)
            .flatMapCompletable(ResetPasswordRequiredMapper)
}
