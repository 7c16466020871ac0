/*
 * Stores the given cloud messaging token only when it differs from the saved one; a null token
 * saves null with the flag false.
 */
package app.auth

import app.repository.CloudMessagingTokenRepository
import app.usecase.UseCase
import io.reactivex.Completable

class CloudMessagingTokenUseCase(
    val cloudMessagingTokenRepository: CloudMessagingTokenRepository
) : UseCase<String?> {

    override fun execute(token: String?): Completable =
        if (token != null)
            /**
             * With no stored token, defaultIfEmpty yields false, so the given token is saved.
             */
            cloudMessagingTokenRepository.getToken()
                .map(StringEqualityMapper(token))
                .defaultIfEmpty(false)
                .flatMapCompletable(TokenRegistrationMapper(this, token))
        else
            cloudMessagingTokenRepository.saveToken(null, false)
}
