/*
 * Wraps each logistic domain id in a deferred check, so an id of zero fails only when the
 * Completable is subscribed.
 */
package app.auth

import io.reactivex.Completable
import io.reactivex.functions.Function

object CheckLogisticDomainMapper : Function<Int, Completable> {

    override fun apply(logisticDomainId: Int): Completable =
        Completable.fromAction(CheckLogisticDomainSelectedAction(logisticDomainId))
}
