/*
 * Error callback that only logs the throwable, for fire-and-forget subscriptions.
 */
package app.bag.fragment

internal object ErrorLogAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        app.logging2.Timber.e(error)
    }
}
