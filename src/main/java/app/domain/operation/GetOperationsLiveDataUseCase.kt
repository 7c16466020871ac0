/*
 * Returns the DAO's observable list of operations as is, with no mapping or scheduling.
 */
package app.domain.operation

import app.repository.OperationRepository
import app.usecase.LiveDataUseCase

class GetOperationsLiveDataUseCase(
  private val operationRepository: OperationRepository
) : LiveDataUseCase<Unit> {
  override fun execute(params: Unit) =
    operationRepository.operationDao.getOperations()
}
