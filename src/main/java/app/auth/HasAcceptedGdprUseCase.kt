/*
 * Reads the operator's GDPR flag from the DAO on the repository's IO scheduler and fails with
 * OperatorHasNotAcceptedGdpr when the flag is false.
 */
package app.auth

import app.repository.OperatorRepository
import app.usecase.UseCase
import io.reactivex.Completable

class HasAcceptedGdprUseCase(
    val operatorRepository: OperatorRepository
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        operatorRepository.operatorDao.getHasAcceptedGdpr()
            .subscribeOn(operatorRepository.ioScheduler)
            .flatMapCompletable(GdprAcceptedMapper)
}
