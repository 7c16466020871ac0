/*
 * Saves fetched bag data in order: depots are inserted first, and operations are saved only after
 * that insert completes. Both repositories are reached through the OperatorIdMapper's
 * OperatorUseCase.
 */
package app.domain.operation

import app.repository.OperationRepository
import io.reactivex.Completable
import io.reactivex.functions.Function

class OperatorDataMapper(
  internal val operatorUseCase: OperatorIdMapper
) : Function<OperationRepository.FetchBagOperationData, Completable> {
  override fun apply(bagOperations: OperationRepository.FetchBagOperationData): Completable {
    val operator = operatorUseCase.operatorUseCase
    return operator.depotRepository.insertDepots(bagOperations.depots)
      .andThen(operator.operationRepository.saveOperations(bagOperations.operations))
  }

}
