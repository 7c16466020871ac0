package app.feature.splash

import d.b.c.b_2

/**
 * A null throwable fails the !! check with NullPointerException before block runs.
 */
class SplashConsumerAdapter(private val block: ((t: Throwable) -> Unit)) : b_2<Throwable> {

    override fun accept(t: Throwable?) {
        block(t!!)
    }
}
