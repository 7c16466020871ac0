/*
 * No-argument callback that calls hideLoading on the view model each time it runs.
 */
package app.depot.list

class PresenterReloadAction(
    private val presenter: DepotListViewModel
) : () -> Unit {

    override fun invoke() {
        presenter.hideLoading()
    }
}
