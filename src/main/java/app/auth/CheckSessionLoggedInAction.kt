/*
 * An Action that fails with OperatorMustLogIn when the session's firstName is null; only null
 * counts as logged out, and any other value passes.
 */
package app.auth

import app.dto.PersonName
import global.maplink.and_pru.usecases.operator.OperatorMustLogIn
import io.reactivex.functions.Action

class CheckSessionLoggedInAction(private val session: PersonName) : Action {

    override fun run() {
        if (session.firstName == null) throw OperatorMustLogIn()
    }
}
