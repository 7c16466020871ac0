/*
 * Action that calls the DAO's deleteAll; the repository schedules it on ioScheduler.
 */
package app.repository

import io.reactivex.functions.Action

class ClearOperationsAction constructor(val repository: OperationRepository) : Action {
  override fun run() {
    repository.operationDao.deleteAll()
  }
}
