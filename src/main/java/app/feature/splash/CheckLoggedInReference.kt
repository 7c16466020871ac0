/*
 * Callable wrapper forwarding every invocation to the presenter's checkLoggedIn.
 */
package app.feature.splash

class CheckLoggedInReference(private val receiver: CheckVersionPresenter) : () -> Unit {
    override fun invoke() {
        receiver.checkLoggedIn()
    }
}
