package app.work

import androidx.work.CoroutineWorker
import f.a.X

class ResultCompleter(private val worker: CoroutineWorker) : Runnable {
    override fun run() {
        // Acts only when m().e is that exact type; otherwise run does nothing.
        if (worker.m().e is a.w.a.d.a.b_2.b_3) {
            (worker.n() as X).a(null)
        }
    }
}
