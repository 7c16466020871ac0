/*
 * Runs the wrapped use case, logs any error through TaskErrorLogger and then completes normally,
 * so a failure never ends TaskRunner's interval.
 */
package app.sync.task

import app.usecase.UseCase
import io.reactivex.Completable

class RetryUseCase(
    private val wrappedUseCase: UseCase<Unit>,
    val intervalSeconds: Long
) : UseCase<Unit>  {

    override fun execute(params: Unit): Completable {
        return wrappedUseCase.execute()
            .doOnError(TaskErrorLogger)
            .onErrorComplete()
    }

}
