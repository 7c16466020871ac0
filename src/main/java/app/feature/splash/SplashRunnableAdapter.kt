package app.feature.splash

import d.b.c.a_2

/**
 * Wraps a Kotlin lambda as a_2 and calls it from run.
 */
class SplashRunnableAdapter(private val block: (() -> Unit)) : a_2 {
    override fun run() = block()
}
