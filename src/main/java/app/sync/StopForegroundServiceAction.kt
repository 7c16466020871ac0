/*
 * When run, stops ForegroundSyncService with the Context taken from the use case's SyncScheduler.
 */
package app.sync

import android.content.Intent
import global.maplink.and_pru.services.ForegroundSyncService
import io.reactivex.functions.Action

class StopForegroundServiceAction(private val stopSyncUseCase: StopSyncUseCase) : Action {

    override fun run() {
        val context = stopSyncUseCase.syncRunner.context
        // The Intent names the service class, so stopService targets that exact service.
        val serviceIntent = Intent(context, ForegroundSyncService::class.java)
        context.stopService(serviceIntent)
    }
}
