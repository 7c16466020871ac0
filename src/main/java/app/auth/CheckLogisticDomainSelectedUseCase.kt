/*
 * Reads the selected logistic domain id from the operator DAO on the repository's IO scheduler. It
 * fails with OperatorHasNoSelectedLogisticDomain when the id is zero and completes otherwise.
 */
package app.auth

import app.repository.OperatorRepository
import app.usecase.UseCase
import io.reactivex.Completable

class CheckLogisticDomainSelectedUseCase(
    val operatorRepository: OperatorRepository
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable =
        operatorRepository.operatorDao.checkSelectedLogisticDomainId()
            .subscribeOn(operatorRepository.ioScheduler)
            .flatMapCompletable(CheckLogisticDomainMapper)
}
