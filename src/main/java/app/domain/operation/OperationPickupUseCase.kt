/*
 * Stores the pickup date and depot execution id on one operation through the repository. A null
 * param gives an error Completable without touching the repository.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.UseCase
import io.reactivex.Completable

class OperationPickupUseCase(
  private val operationRepository: OperationRepository
) : UseCase<OperationPickupParam?> {
  override fun execute(params: OperationPickupParam?): Completable {
    if (params == null) {
      return Completable.error(IllegalArgumentException("Operation Pick Up called with null param"))
    }
    return operationRepository.updatePickupTime(params.operationId, params.pickupDate, params.depotExecutionId)
  }
}
