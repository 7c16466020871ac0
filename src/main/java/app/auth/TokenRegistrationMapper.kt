/*
 * Turns the equality result into work: a match completes at once, and a mismatch saves the token
 * with the flag true through the use case's repository.
 */
package app.auth

import io.reactivex.Completable
import io.reactivex.functions.Function

class TokenRegistrationMapper(
    private val useCase: CloudMessagingTokenUseCase,
    private val token: String
) : Function<Boolean, Completable> {

    override fun apply(registered: Boolean): Completable =
        if (registered) Completable.complete()
        else useCase.cloudMessagingTokenRepository.saveToken(token, true)
}
