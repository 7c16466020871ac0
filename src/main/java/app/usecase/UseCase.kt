/*
 * Contract for Completable use cases, with shortcuts for a Unit parameter and for call syntax.
 */
package app.usecase

import io.reactivex.Completable

/**
 * A piece of work that completes or fails.
 */
interface UseCase<P> {
    fun execute(params: P): Completable

    /** Runs a use case that takes no parameters (P is Unit). */
    @Suppress("UNCHECKED_CAST")
    fun execute(): Completable = execute(Unit as P)

    /**
     * Lets a use case be called as useCase(params).
     */
    operator fun invoke(params: P): Completable = execute(params)
}
