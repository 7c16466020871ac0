/*
 * RxJava Action that writes the checked-in flag as an integer: 1 when enabled and 0 otherwise.
 */
package app.repository

import io.reactivex.functions.Action

class SetOtherFlagTask(
    private val repository: OperatorRepository,
    private val enabled: Boolean
) : Action {
    override fun run() {
        repository.operatorDao.updateCheckedIn(
            if (enabled) 1 else 0
        )
    }
}
