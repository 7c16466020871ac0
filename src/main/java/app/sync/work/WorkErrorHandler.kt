/*
 * Logs an Rx worker error and returns Result.failure, which WorkManager treats as final and does
 * not retry.
 */
package app.sync.work

import androidx.work.ListenableWorker
import io.reactivex.functions.Function
import app.logging2.Timber

object WorkErrorHandler : Function<Throwable, ListenableWorker.Result> {

    override fun apply(error: Throwable): ListenableWorker.Result {
        Timber.e(error)
        return ListenableWorker.Result.failure()
    }

}
