/*
 * Reads and clears the last orders sync time kept in the sync datetime store, each through a
 * Callable or Action run on the I/O scheduler when subscribed.
 */
package app.repository

import app.di.AppSchedulers.IO_SCHEDULER
import app.sync.datetimes.SyncDatetimesStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import java.util.Date

/**
 * getLastSyncDatetime emits nothing when no time is stored, because LastOrdersSyncLoader returns
 * null in that case.
 */
class OrdersSyncRepository constructor(
    val syncDatetimesDao: SyncDatetimesStore,
    private val ioScheduler: Scheduler = IO_SCHEDULER,
) {

    //region Read

    fun getLastSyncDatetime(): Maybe<Date> =
        Maybe.fromCallable<Date>(LastOrdersSyncLoader(this)).subscribeOn(ioScheduler)

    //endregion

    //region Write

    fun clearSyncDatetime(): Completable =
        Completable.fromAction(ClearOrdersSyncTask(this)).subscribeOn(ioScheduler)

    //endregion

}
