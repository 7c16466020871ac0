/*
 * Loads bag operations for the given operator id and persists the result through
 * OperatorDataMapper.
 */
package app.domain.operation

import io.reactivex.Completable
import io.reactivex.functions.Function

class OperatorIdMapper(
  internal val operatorUseCase: OperatorUseCase
) : Function<String, Completable> {

  override fun apply(it: String): Completable {
    return operatorUseCase.operationRepository.loadBagOperations(it)
      .flatMapCompletable(OperatorDataMapper(this))
  }

}
