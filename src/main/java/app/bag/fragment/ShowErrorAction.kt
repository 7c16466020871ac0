/*
 * Error callback that logs, posts RefreshBag to the screen, then turns loading off; it must run on
 * the main thread.
 */
package app.bag.fragment

internal class ShowErrorAction(
        private val viewModel: BagOperationsViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        app.logging2.Timber.e(error)
        viewModel.postEvent(BagEvent.RefreshBag)
        viewModel.mutableLoading.value = false
    }
}
