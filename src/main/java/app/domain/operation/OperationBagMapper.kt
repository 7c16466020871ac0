/*
 * Splits bag operations by their cancelled flag: each cancelled operation is removed by id, and
 * the remaining ids are confirmed in one call.
 */
package app.domain.operation

import app.db.operation.BagOperationInfoImp
import io.reactivex.Completable
import io.reactivex.functions.Function

class OperationBagMapper(
  private val operationsUseCase: GetBagOperationsUseCase
) : Function<List<BagOperationInfoImp>, Completable> {

  override fun apply(operations: List<BagOperationInfoImp>): Completable {
    val cancellations = operations
      .filter(BagOperationInfoImp::isCancelled)
      .map { it.id }
      .map(operationsUseCase.ClearCancelledUseCase::execute)

    val separations = operationsUseCase.SeparateOperationsUseCase.execute(
      operations.filter { !it.isCancelled }.map { it.id }
    )

    // Merge subscribes to every removal and the confirmation together and fails on the first
    // error; the confirmation runs even when its id list is empty.
    return Completable.merge(cancellations + separations)
  }
}
