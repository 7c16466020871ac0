package app.sync.task

import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Runs the wrapped task on each interval tick
 */
class RetryWrapper(
    private val useCase: RetryUseCase
) : Function<Long, Completable> {

    /**
     * The tick value is ignored. Each tick runs the use case once.
     */
    override fun apply(aLong: Long): Completable {
        return useCase.execute()
    }

}
