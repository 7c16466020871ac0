/*
 * Extension shortcuts that run use cases with or without a parameter.
 */
package app.util

import androidx.lifecycle.LiveData
import app.usecase.LiveDataUseCase
import app.usecase.UseCase
import io.reactivex.Completable

fun UseCase<Unit>.getUseCase(): Completable = execute(Unit)

fun <P> UseCase<P>.getUseCase(params: P): Completable = execute(params)

/**
 * The LiveData variant keeps the untyped LiveData<*> result.
 */
fun LiveDataUseCase<Unit>.getUseCase(): LiveData<*> = execute(Unit)
