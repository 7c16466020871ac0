package app.auth

import io.reactivex.functions.Consumer

/**
 * Only forwards the error to k.a.b_2.d.a and returns.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        k.a.b_2.d.a(e)
    }
}
