package app.network

import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource
import java.util.concurrent.Executor

/**
 * Increments the idling resource counter, executes a job on [executor] and decrements the counter after completing.
 * @param executor The actual executor used to carry out the work.
 * @param countingIdlingResource Test framework resource that indicates if any work is scheduled.
 */
class CountingExecutor(private val executor: Executor, val countingIdlingResource: CountingIdlingResource = CountingIdlingResource("ExecutorIdlingResource")) : Executor, IdlingResource by countingIdlingResource {

    /**
     * Increments before handing off, so the resource reads busy from scheduling onward, before the
     * job starts.
     */
    override fun execute(command: Runnable?) {
        countingIdlingResource.increment()
        // A null command is still passed on. The wrapper skips running it but still decrements.
        executor.execute(IdlingDecrementTask(this, command))
    }
}
