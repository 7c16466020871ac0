/*
 * Stops syncing by running StopForegroundServiceAction on the given scheduler, which is the main
 * scheduler by default. LogoutUseCase runs this step first, before its logout call.
 */
package app.sync

import app.di.AppSchedulers
import app.sync.SyncScheduler
import app.usecase.UseCase
import io.reactivex.Completable
import io.reactivex.Scheduler

class StopSyncUseCase(
    val syncRunner: SyncScheduler,
    private val mainTreadScheduler: Scheduler = AppSchedulers.mainScheduler
) : UseCase<Unit> {

    override fun execute(params: Unit): Completable {
        return Completable.fromAction(StopForegroundServiceAction(this))
            .subscribeOn(mainTreadScheduler)
    }

}
