package app.network


/**
 * Task decorator that decrements the owner's idling resource counter when it completes.
 * @param owner Executor whose counting idling resource is decremented.
 * @param runnable The job to execute before decrementing the counter.
 */
class IdlingDecrementTask(private val owner: CountingExecutor, private val runnable: Runnable?) : Runnable {

    override fun run() {
        // The decrement follows the job, so the resource stays busy while the job runs.
        runnable?.run()

        owner.countingIdlingResource.decrement()
    }
}
