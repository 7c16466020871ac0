/*
 * Action that passes the list of ids to keep, which may contain nulls, to the DAO's
 * deleteOtherOperations.
 */
package app.repository

import io.reactivex.functions.Action

class DeleteOtherOperationsAction constructor(val repository: OperationRepository, val operationIds: List<String?>) : Action {
  override fun run() {
    repository.operationDao.deleteOtherOperations(operationIds)
  }
}
