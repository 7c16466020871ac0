package app.sync.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import global.maplink.and_pru.services.sendexecutions.SendExecutionsWorker

/**
 * Wraps a Context so it can be passed around as one value.
 */
class WorkContextHolder(val context: Context) {

    /**
     * Queues the upload of the finished depot visits for when a network is available; uploads
     * run one after another.
     */
    fun scheduleSendExecutions() {
        val request = OneTimeWorkRequest.Builder(SendExecutionsWorker::class.java)
            .setConstraints(WorkConstraints.constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("SendExecutions", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
