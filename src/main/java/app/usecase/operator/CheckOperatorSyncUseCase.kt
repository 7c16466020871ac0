/*
 * Starts the sync based on the operator's checked-in state.
 */
package app.usecase.operator

import app.repository.OperatorRepository
import app.sync.StartSyncUseCase
import app.usecase.UseCase
import io.reactivex.Completable

/**
 * At start, an operator who is still checked in gets the sync running again.
 */
class CheckOperatorSyncUseCase(
    private val operatorRepository: OperatorRepository,
    private val startSyncUseCase: StartSyncUseCase,
) : UseCase<Unit> {

    /**
     * False values are dropped and each true value runs startSyncUseCase, with the observation
     * running on the repository's IO scheduler.
     */
    override fun execute(params: Unit): Completable =
        operatorRepository.operatorDao.observeIsCheckedIn()
            .subscribeOn(operatorRepository.ioScheduler)
            .filter { it }
            .flatMapCompletable { startSyncUseCase.execute() }
}
