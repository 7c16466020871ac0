package app.feature.splash

import io.reactivex.functions.Action

/**
 * Wraps a Kotlin lambda as an Action and calls it from run.
 */
class SplashRunnableAdapter(private val block: (() -> Unit)) : Action {
    override fun run() = block()
}
