/*
 * Callable wrapper passing each received throwable to the presenter's checkSessionFailed.
 */
package app.feature.splash

class CheckSessionFailedReference(private val receiver: CheckVersionPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.checkSessionFailed(throwable)
    }
}
