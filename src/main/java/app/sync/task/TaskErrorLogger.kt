/*
 * Passes each periodic task error to Timber.e and rethrows nothing.
 */
package app.sync.task

import io.reactivex.functions.Consumer
import app.logging2.Timber

object TaskErrorLogger: Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.e(error)
    }

}
