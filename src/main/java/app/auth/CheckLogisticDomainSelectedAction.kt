/*
 * An Action that treats a logistic domain id of zero as no selection and throws
 * OperatorHasNoSelectedLogisticDomain; any other id, negatives included, passes.
 */
package app.auth

import global.maplink.and_pru.usecases.operator.OperatorHasNoSelectedLogisticDomain
import io.reactivex.functions.Action

class CheckLogisticDomainSelectedAction(private val logisticDomainId: Int) : Action {

    override fun run() {
        if (logisticDomainId == 0) throw OperatorHasNoSelectedLogisticDomain()
    }
}
