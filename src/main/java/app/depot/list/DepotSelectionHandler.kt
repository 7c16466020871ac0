/*
 * Sends a depot checkbox change to the view model: unchecked marks arrival, checked marks
 * departure, each stamped with the fragment's server date.
 */
package app.depot.list

class DepotSelectionHandler(private val fragment: PickupFragment) : (String, Boolean) -> Unit {

    override fun invoke(id: String, isChecked: Boolean) {
        if (!isChecked) {
            (fragment.viewModel as DepotListViewModel).markArrival(id, PickupFragment.getPresenter(fragment))
        } else {
            (fragment.viewModel as DepotListViewModel).markDeparture(id, PickupFragment.getPresenter(fragment))
        }
    }
}
