/*
 * Callable wrapper passing each received throwable to the presenter's checkVersionFailed.
 */
package app.feature.splash

class CheckVersionFailedReference(private val receiver: CheckVersionPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.checkVersionFailed(throwable)
    }
}
