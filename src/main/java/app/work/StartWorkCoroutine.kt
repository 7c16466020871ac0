package app.work

import androidx.work.CoroutineWorker

class StartWorkCoroutine(private val worker: CoroutineWorker) {
    suspend fun run() {
        // Any Throwable from a() goes to m().a instead of propagating.
        try {
            val result = worker.a()
            worker.m().c(result)
        } catch (throwable: Throwable) {
            worker.m().a(throwable)
        }
    }
}
