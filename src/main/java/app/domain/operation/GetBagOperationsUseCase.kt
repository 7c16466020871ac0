/*
 * Loads bag operations from the local DAO on the IO scheduler and passes the list to
 * OperationBagMapper. The two use cases are exposed internally so that mapper can clear cancelled
 * operations and confirm the rest.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.UseCase
import io.reactivex.Completable

class GetBagOperationsUseCase(
  private val operationRepository: OperationRepository,
  internal val ClearCancelledUseCase: ClearCancelledUseCase,
  internal val SeparateOperationsUseCase: SeparateOperationsUseCase

) : UseCase<Unit> {

  override fun execute(params: Unit): Completable {
    return operationRepository.operationDao
      .getBagOperations()
      .subscribeOn(operationRepository.ioScheduler)
      .flatMapCompletable(OperationBagMapper(this))
  }

}
