/*
 * Adapts a Kotlin throwable lambda to an RxJava Consumer, and a null argument throws
 * NullPointerException.
 */
package app.feature.splash

import io.reactivex.functions.Consumer

class SplashConsumerAdapter(private val block: ((t: Throwable) -> Unit)) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        block(t!!)
    }
}
