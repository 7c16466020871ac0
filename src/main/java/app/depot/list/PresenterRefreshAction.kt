/*
 * Callback that hides the view model's loading state when invoked.
 */
package app.depot.list

class PresenterRefreshAction(
    private val presenter: DepotListViewModel
) : () -> Unit {

    override fun invoke() {
        presenter.hideLoading()
    }
}
