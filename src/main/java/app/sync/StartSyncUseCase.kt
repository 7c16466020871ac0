/*
 * Starts syncing by running StartSyncAction on the given scheduler, which is the main scheduler by
 * default. Nothing happens until the returned Completable is subscribed.
 */
package app.sync

import app.di.AppSchedulers
import app.sync.SyncScheduler
import app.usecase.UseCase
import io.reactivex.Completable
import io.reactivex.Scheduler

class StartSyncUseCase(
    val syncRunner: SyncScheduler,
    private val mainTreadScheduler: Scheduler = AppSchedulers.mainScheduler
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable {
        return Completable.fromAction(
            StartSyncAction(this)
        ).subscribeOn(mainTreadScheduler)
    }

}
