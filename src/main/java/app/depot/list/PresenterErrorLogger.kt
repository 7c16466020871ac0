/*
 * Forwards each Throwable it receives to the view model's handleError.
 */
package app.depot.list

class PresenterErrorLogger(
    private val presenter: DepotListViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        presenter.handleError(t)
    }
}
