/*
 * Wraps each session in a deferred login check that fails with OperatorMustLogIn on a null
 * firstName once it is subscribed.
 */
package app.auth

import app.dto.PersonName
import io.reactivex.Completable
import io.reactivex.functions.Function

object LoginRequiredMapper : Function<PersonName, Completable> {

    override fun apply(session: PersonName): Completable =
        Completable.fromAction(CheckSessionLoggedInAction(session))
}
