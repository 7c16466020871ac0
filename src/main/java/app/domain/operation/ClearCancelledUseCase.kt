/*
 * Removes one cancelled operation by id through the repository.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.UseCase
import io.reactivex.Completable

class ClearCancelledUseCase(
  private val operationRepository: OperationRepository
) : UseCase<String?> {

  override fun execute(params: String?): Completable {
    // A null or empty id yields an IllegalArgumentException error Completable, and the repository
    // is never called.
    return if (params != null && params.isNotEmpty()) {
      operationRepository.removeOperation(params)
    } else {
      Completable.error(IllegalArgumentException("Clear cancelled call with invalid operation id"))
    }
  }

}
