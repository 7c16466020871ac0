/*
 * Completion callback that turns loading off; it must run on the main thread.
 */
package app.bag.fragment

internal class HideLoadingAction(private val viewModel: BagOperationsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableLoading.value = false
    }
}
