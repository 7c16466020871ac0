/*
 * RxJava Action that clears the stored reset token by writing null.
 */
package app.repository

import io.reactivex.functions.Action

class ClearSessionTask(private val repository: OperatorRepository) : Action {
    override fun run() {
        repository.operatorDao.updateResetToken(null)
    }
}
