/*
 * Runs periodic sync work inside a started foreground service. onCreate builds an ongoing
 * notification that reopens the app at the splash screen, then promotes the service to the
 * foreground. onStartCommand starts the periodic tasks manager, and onDestroy stops it before it
 * removes the notification. Binding throws, so the service can only be started.
 */
package global.maplink.and_pru.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import global.maplink.and_pru.R
import app.sync.SyncTasksProvider
import global.maplink.and_pru.ui.screens.splash.SplashActivity

class ForegroundSyncService : Service() {

    private val periodicTasksManager by lazy(SyncTasksProvider(this))

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Binding to this Service is not Supported")
    }

    override fun onCreate() {
        super.onCreate()
        val notification = NotificationCompat.Builder(this, "global.maplink.and_pru.SYNC_SERVICE_NOTIFICATION_CHANNEL_ID")
            .apply {
                setColor(ContextCompat.getColor(this@ForegroundSyncService, R.color.colorPrimary))
                setContentTitle(getString(R.string.notification_ongoing_title))
                setContentText(getString(R.string.notification_ongoing_message))
                setSmallIcon(R.drawable.ic_notification_small)
                setOngoing(true)

                val intent = Intent(this@ForegroundSyncService, SplashActivity::class.java).apply {
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                }
                setContentIntent(TaskStackBuilder.create(this@ForegroundSyncService).run {
                    addNextIntentWithParentStack(intent)
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // refreshes its intent each time the service is created.
                    getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                })
            }.build()

        // This is called in onCreate, before onStartCommand starts any work, so the service runs
        // in the foreground from the start.
        startForeground(1355346, notification)
    }

    override fun onDestroy() {
        // Stops the periodic tasks before the service ends, so none keep running past it.
        periodicTasksManager.stop()
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        periodicTasksManager.start()
        // If the process is killed, the system recreates the service and redelivers the last
        // intent, so start runs again.
        return Service.START_REDELIVER_INTENT
    }
}
