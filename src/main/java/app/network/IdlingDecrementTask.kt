package app.network

import android.os.SystemClock
import android.util.Log

/**
 * Task decorator that decrements the owner's idling resource counter when it completes.
 * @param owner Executor whose counting idling resource is decremented.
 * @param runnable The job to execute before decrementing the counter.
 */
class IdlingDecrementTask(private val owner: CountingExecutor, private val runnable: Runnable?) : Runnable {

    override fun run() {
        // The decrement follows the job, so the resource stays busy while the job runs.
        runnable?.run()

        owner.countingIdlingResource.run {
            // Zero means no job is pending. The uptime stored here minus the one stored on the 0
            // to 1 increment is the logged busy time, e.g. 1500 - 1000 logs 500.
            val counterVal = b.decrementAndGet()
            if (counterVal == 0) {
                // transition to idle
                e = SystemClock.uptimeMillis()
            }
            if (c) {
                if (0 == counterVal) {
                    Log.i("CountingIdlingResource",
                        "Resource: $a went idle! (Time spent not idle: ${e - d})"
                    )
                } else {
                    Log.i("CountingIdlingResource",
                        "Resource: $a in-use-count decremented to: $counterVal"
                    )
                }
            }
            // A negative count means more decrements than increments. The check runs after
            // logging, so the bad value is still logged.
            if (0 > counterVal) {
                throw IllegalStateException(
                    "Counter has been corrupted! counterVal=$counterVal"
                )
            }
        }
    }
}
