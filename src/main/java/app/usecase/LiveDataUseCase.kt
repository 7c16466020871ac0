/*
 * Contract for use cases that return a LiveData.
 */
package app.usecase

import androidx.lifecycle.LiveData

/**
 * A use case that hands out data to observe, straight from the database.
 */
interface LiveDataUseCase<P> {
    /**
     * The result is typed as LiveData<*>, so its value type is not checked here.
     */
    fun execute(params: P): LiveData<*>

    /** Runs a use case that takes no parameters (P is Unit). */
    @Suppress("UNCHECKED_CAST")
    fun execute(): LiveData<*> = execute(Unit as P)
}
