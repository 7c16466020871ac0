/*
 * Callable that returns the DAO's pending-operation count; countOperations wraps it in a Single.
 */
package app.repository

import java.util.concurrent.Callable

class CountOperationsCall constructor(val repository: OperationRepository) : Callable<Int> {
  override fun call(): Int = repository.operationDao.countPendingOperations()
}
