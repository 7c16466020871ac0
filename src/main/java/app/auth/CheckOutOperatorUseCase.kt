/*
 * Checks the operator out in a strict order: the operation count must be zero, then sync is
 * stopped, then the operator is marked not visible.
 */
package app.auth

import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.sync.StopSyncUseCase
import app.usecase.UseCase
import app.util.getUseCase
import io.reactivex.Completable

class CheckOutOperatorUseCase(
    val operatorRepository: OperatorRepository,
    val operationsRepository: OperationRepository,
    val stopSyncUseCase: StopSyncUseCase
) : UseCase<Unit> {

    /**
     * A non-zero count errors before stopSyncUseCase's Completable is subscribed, so neither of
     * the later steps runs.
     */
    override fun execute(params: Unit): Completable =
        operationsRepository.countOperations()
            .flatMapCompletable(CheckEmptyBagMapper)
            .andThen(stopSyncUseCase.getUseCase())
            .andThen(operatorRepository.setOperatorVisible(false))
}
