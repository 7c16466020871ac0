package app.di

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException

object RxErrorHandler : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        // Undeliverable, IO, interrupted and illegal-state errors go to Timber.e; others reach
        // the thread's uncaught handler.
        if (error !is UndeliverableException && error !is IOException && error !is InterruptedException && error !is IllegalStateException) {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
        } else {
            app.logging2.Timber.e(error)
        }
    }
}
