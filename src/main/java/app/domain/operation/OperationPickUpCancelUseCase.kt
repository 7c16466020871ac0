/*
 * Deletes one picked-up operation by id through the repository. A null or empty id yields an
 * IllegalArgumentException error Completable without calling the repository.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.UseCase
import io.reactivex.Completable

class OperationPickUpCancelUseCase(
  private val operationRepository: OperationRepository
) : UseCase<String?> {
  override fun execute(params: String?): Completable {
    return if (params != null && params.isNotEmpty()) {
      operationRepository.deleteOperation(params)
    } else {
      Completable.error(IllegalArgumentException("Operation Pick Up Cancel called with null id"))
    }
  }

}
