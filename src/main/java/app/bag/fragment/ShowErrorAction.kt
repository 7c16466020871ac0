package app.bag.fragment

internal class ShowErrorAction(
        private val viewModel: BagOperationsViewModel
) : (Throwable) -> Unit {
    /**
     * Posts RefreshBag before clearing loading, so every failure routed through addDisposable
     * reloads the screen.
     */
    override fun invoke(error: Throwable) {
        k.a.b_2.d.a(error)
        viewModel.postEvent(BagEvent.RefreshBag)
        viewModel.mutableLoading.value = false
    }
}
