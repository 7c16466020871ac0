/*
 * RxJava Action that replaces the stored operator with one built from the account, then hands the
 * same account to setUserData.
 */
package app.repository

import app.dto.Account
import app.operator.dao.DbOperator
import io.reactivex.functions.Action

class SetSessionTask(
    private val repository: OperatorRepository,
    private val account: Account
) : Action {
    override fun run() {
        repository.operatorDao.replaceOperator(
            DbOperator(account)
        )
        // Runs after the database write, so a throw from replaceOperator skips it.
        repository.setUserData(account)
    }
}
