/*
 * Rx step that takes the ids of operations still at the restaurant and asks the sync use case's
 * repository to delete every stored operation except those.
 */
package app.domain.operation

import io.reactivex.Completable
import io.reactivex.functions.Function

class DeleteOperationsMapper(
  private val deleteOutdatedUseCase: SyncOperationsUseCase
) : Function<List<String>, Completable> {

  override fun apply(operationsOnRestaurant: List<String>): Completable {
    return deleteOutdatedUseCase.operationRepository.deleteOperationsExcept(
      operationsOnRestaurant
    )
  }

}
