/*
 * Sends each new depot list to the fragment's adapter, then shows the recycler view for a
 * non-empty list or the empty-state text for an empty one, hiding the other.
 */
package app.depot.list

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.depot.dao.DepotListModel
import app.di.ViewIds

class PickupListObserver(
    private val fragment: PickupFragment
): Observer<Any> {

    override fun onChanged(it: Any) {
        // A value that is not a List throws ClassCastException; element types are not checked.
        val depots = it as List<DepotListModel>
        // Submitted before the visibility switch, so the adapter holds the current list even while
        // hidden.
        fragment.adapter.submitList(depots)

        if (depots.isEmpty()) {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.orders_list_pickup_recycler_view).apply {
                visibility = View.GONE
            }
            fragment.requireView().findViewById<TextView>(ViewIds.orders_list_pickup_empty_state).apply {
                visibility = View.VISIBLE
            }
        } else {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.orders_list_pickup_recycler_view).apply {
                visibility = View.VISIBLE
            }
            fragment.requireView().findViewById<TextView>(ViewIds.orders_list_pickup_empty_state).apply {
                visibility = View.GONE
            }
        }
    }
}
