/*
 * An Action that fails with OperatorHasNotAcceptedGdpr when the flag given at construction is
 * false and does nothing otherwise.
 */
package app.auth

import global.maplink.and_pru.usecases.operator.OperatorHasNotAcceptedGdpr
import io.reactivex.functions.Action

class CheckGdprAcceptedAction(private val accepted: Boolean) : Action {

    override fun run() {
        if (!accepted) throw OperatorHasNotAcceptedGdpr()
    }
}
