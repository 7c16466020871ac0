/*
 * Loads the session through SessionLoader on the I/O scheduler, while saving goes straight to the
 * store.
 */
package app.repository

import app.auth.session.AuthSessionStore
import app.di.AppSchedulers.IO_SCHEDULER
import app.dto.PersonName
import io.reactivex.Scheduler
import io.reactivex.Single

class SessionRepository constructor(
    val sessionDao: AuthSessionStore,
    private val ioScheduler: Scheduler = IO_SCHEDULER,
) {

    //region Read

    fun getSession(): Single<out PersonName> =
        Single.fromCallable(SessionLoader(this))
            .subscribeOn(ioScheduler)

    //endregion

    //region Write

    fun saveSession(session: PersonName) {
        // Synchronous: the write happens on the caller's thread, unlike getSession.
        sessionDao.saveSession(session)
    }

    //endregion

}
