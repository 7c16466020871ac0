/*
 * Error callback that hands each Throwable to DepotListViewModel.handleError.
 */
package app.depot.list

class PresenterErrorReporter(
    private val presenter: DepotListViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        presenter.handleError(t)
    }
}
