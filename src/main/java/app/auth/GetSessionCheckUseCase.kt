/*
 * Loads the session and, through LoginRequiredMapper, fails with OperatorMustLogIn when its
 * firstName is null.
 */
package app.auth

import app.repository.SessionRepository
import app.usecase.UseCase
import io.reactivex.Completable

class GetSessionCheckUseCase(
    val sessionRepository: SessionRepository
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        sessionRepository.getSession()
            .flatMapCompletable(LoginRequiredMapper)
}
