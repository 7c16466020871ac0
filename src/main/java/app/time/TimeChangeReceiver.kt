package app.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Listens out for relevant intent actions such as BOOT_COMPLETED and TIME_SET which might result in our time becoming unsynced
 */
class TimeChangeReceiver(private val serverDateManager: ServerDateManager) : BroadcastReceiver() {

    /**
     * Unlisted actions are ignored. This runs on the main thread, so it may wait on the manager's
     * lock.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SHUTDOWN -> serverDateManager.onShutdown()
            Intent.ACTION_BOOT_COMPLETED -> serverDateManager.onBootCompleted()
            Intent.ACTION_TIME_CHANGED -> serverDateManager.onTimeChanged()
        }
    }
}
