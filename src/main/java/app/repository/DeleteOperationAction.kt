/*
 * Action that hands one operation id to the DAO's deletePickUps; deleteOperation runs it on
 * ioScheduler.
 */
package app.repository

import io.reactivex.functions.Action

class DeleteOperationAction constructor(val repository: OperationRepository, val operationId: String) : Action {
  override fun run() {
    repository.operationDao.deletePickUps(operationId)
  }
}
