/*
 * Checks the operator in by first marking them visible and only then running startSyncUseCase's
 * Completable; a failed visibility write skips that step.
 */
package app.auth

import app.repository.OperatorRepository
import app.sync.StartSyncUseCase
import app.usecase.UseCase
import app.util.getUseCase
import io.reactivex.Completable

class CheckInOperatorUseCase(
    val operatorRepository: OperatorRepository,
    val startSyncUseCase: StartSyncUseCase
) : UseCase<Unit> {

    /**
     * getUseCase() is called as soon as execute builds the chain, but its Completable is
     * subscribed only after the visibility write completes.
     */
    override fun execute(params: Unit): Completable =
        operatorRepository.setOperatorVisible(true)
            .andThen(startSyncUseCase.getUseCase())
}
