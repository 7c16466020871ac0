/*
 * Runs each RetryUseCase on its own Flowable.interval, with intervalSeconds as the period, on the
 * scheduler until stop. start and stop are synchronized and guarded by started, so a second start
 * adds nothing, while stop followed by start subscribes again.
 */
package app.sync.task

import app.di.AppSchedulers
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.max

class TaskRunner(
    private val tasks: List<RetryUseCase>,
    private val scheduler: Scheduler = AppSchedulers.IO_SCHEDULER
) {

    private var started = false
    private val disposables = CompositeDisposable()

    @Synchronized
    fun start() {
        if (!started) {
            val random = Random()
            for (task in tasks) {
                // The first delay is a random 0 to size-1 seconds; with two tasks it is 0 or 1.
                val initialDelay = random.nextInt(tasks.size).toLong()
                disposables.add(
                    Flowable.interval(
                        max(0, initialDelay),
                        max(0, task.intervalSeconds),
                        TimeUnit.SECONDS,
                        scheduler
                    )
                        .flatMapCompletable(RetryWrapper(task))
                        .subscribe()
                )

            }
        }
        started = true
    }

    @Synchronized
    fun stop() {
        if (started) {
            // clear, unlike dispose, keeps the composite usable for a later start.
            disposables.clear()
            started = false
        }
    }

}
