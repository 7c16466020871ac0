/*
 * RxJava Action that passes the given time to updateAllStatus on the operation store.
 */
package app.repository

import io.reactivex.functions.Action

class SaveLongTask(
    private val repository: OperationRepository,
    private val time: Long
) : Action {
    override fun run() {
        repository.operationDao.updateAllStatus(time)
    }
}
