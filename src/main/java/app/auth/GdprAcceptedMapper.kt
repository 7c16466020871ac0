/*
 * Defers the GDPR check into a Completable, so a false flag fails with OperatorHasNotAcceptedGdpr
 * only when the Completable is subscribed.
 */
package app.auth

import io.reactivex.Completable
import io.reactivex.functions.Function

object GdprAcceptedMapper : Function<Boolean, Completable> {

    override fun apply(hasAcceptedGdpr: Boolean): Completable =
        Completable.fromAction(CheckGdprAcceptedAction(hasAcceptedGdpr))
}
