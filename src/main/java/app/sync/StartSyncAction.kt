/*
 * When run, starts the sync service through the use case's SyncScheduler.
 */
package app.sync

import io.reactivex.functions.Action

class StartSyncAction(val useCase: StartSyncUseCase) : Action {
    override fun run() {
        useCase.syncRunner.startService()
    }
}
