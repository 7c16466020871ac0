package app.feature.splash

/**
 * Function object that forwards each call to launchFenriLia on the held presenter.
 */
class LaunchFenriLiaReference(private val receiver: CheckVersionPresenter) : () -> Unit {
    override fun invoke() {
        receiver.launchFenriLia()
    }
}
