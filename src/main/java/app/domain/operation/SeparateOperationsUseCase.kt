/*
 * Confirms a list of operation ids through the repository. Only null fails, so an empty list is
 * still passed on to the repository.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.UseCase
import io.reactivex.Completable

class SeparateOperationsUseCase(
  private val operationsRepository: OperationRepository
) : UseCase<List<String>?> {

  override fun execute(params: List<String>?): Completable {
    return if (params == null) {
      Completable.error(IllegalArgumentException("SeparateOperations called with null operation ids"))
    } else {
      operationsRepository.confirmOperations(params)
    }
  }

}
