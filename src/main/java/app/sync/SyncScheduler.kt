/*
 * Starts the foreground sync service, picking the start call by Android version.
 */
package app.sync

import android.content.Context
import android.content.Intent
import android.os.Build
import global.maplink.and_pru.services.ForegroundSyncService

class SyncScheduler(val context: Context) {

    fun startService() {
        with(context) {
            val intent = Intent(this, ForegroundSyncService::class.java)

            // API 26 and later require startForegroundService for a service meant to run in the
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }
}
