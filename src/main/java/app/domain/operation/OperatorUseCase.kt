/*
 * Reads the stored operator id on the IO scheduler, then loads and saves its bag operations and
 * depots through OperatorIdMapper and OperatorDataMapper, which reach both repositories through
 * this instance.
 */
package app.domain.operation

import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.usecase.UseCase
import io.reactivex.Completable

class OperatorUseCase(
  private val operatorRepository: OperatorRepository,
  internal val operationRepository: OperationRepository,
  val depotRepository: DepotRepository
) : UseCase<Unit> {

  override fun execute(params: Unit): Completable {
    return operatorRepository.operatorDao.getOperatorId()
      .subscribeOn(operatorRepository.ioScheduler)
      .flatMapCompletable(OperatorIdMapper(this))
  }

}
