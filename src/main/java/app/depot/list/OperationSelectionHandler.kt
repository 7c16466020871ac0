/*
 * Sends an operation checkbox change to the view model: false starts a pickup for the order with
 * its creation date and server date, true cancels it.
 */
package app.depot.list

class OperationSelectionHandler(
    private val fragment: PickupFragment
) : (String, Long, Boolean) -> Unit {

    override fun invoke(orderId: String, creationDate: Long, isChecked: Boolean) {
        if (!isChecked) {
            (fragment.viewModel as DepotListViewModel).pickupOperation(
                orderId,
                creationDate,
                PickupFragment.getPresenter(fragment)
            )
        } else {
            (fragment.viewModel as DepotListViewModel).cancelPickup(orderId)
        }
    }
}
