/*
 * Reads and writes the cloud messaging token through the token store. Each access is deferred into
 * an Rx source that does its work on the I/O scheduler only once subscribed.
 */
package app.repository

import app.cloud.token.CloudTokenStore
import app.di.AppSchedulers.IO_SCHEDULER
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler

class CloudMessagingTokenRepository constructor(
    val cloudMessagingTokenDao: CloudTokenStore,
    private val ioScheduler: Scheduler = IO_SCHEDULER,
) {

    /** Query the [CloudTokenStore] for the saved token. */
    fun getToken(): Maybe<String> =
        Maybe.fromCallable<String>(TokenLoader(this)).subscribeOn(ioScheduler)

    /**
     * TokenSaver writes both the token and the sent flag, and nothing is stored until the
     * Completable is subscribed.
     */
    fun saveToken(token: String?, hasSentToken: Boolean): Completable =
        Completable.fromAction(TokenSaver(this, token, hasSentToken)).subscribeOn(ioScheduler)
}
