/*
 * Contract for use cases that emit one value through a Single.
 */
package app.usecase

import io.reactivex.Single

/**
 * A use case that gives one result.
 */
interface ObservableUseCase<R, P> {
    /**
     * out R lets an implementation return a Single of a subtype of R.
     */
    fun execute(params: P): Single<out R>

    /** Runs a use case that takes no parameters (P is Unit). */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Single<out R> = execute(Unit as P)
}
