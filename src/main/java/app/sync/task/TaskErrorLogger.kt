package app.sync.task

import io.reactivex.functions.Consumer
import app.logging2.b_2

object TaskErrorLogger: Consumer<Throwable> {

    /**
     * Only logs the error. The stream that supplied it decides whether it continues.
     */
    override fun accept(error: Throwable) {
        b_2.d.a(error)
    }

}
