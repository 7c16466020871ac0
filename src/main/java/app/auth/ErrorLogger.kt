package app.auth

import io.reactivex.functions.Consumer

/**
 * Only forwards the error to Timber.e and returns.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        app.logging2.Timber.e(e)
    }
}
