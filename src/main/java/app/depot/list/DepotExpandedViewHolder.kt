/*
 * Row holder for an expanded depot. On top of the base binding, it shows the depot's sorted
 * operations in a nested list with its own adapter, routes operation checks to the given callback,
 * and makes the action button report a departure for the bound depot.
 */
package app.depot.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker
import global.maplink.and_pru.R
import java.util.concurrent.Executor

class DepotExpandedViewHolder(view: View, executor: Executor) : DepotViewHolder(view) {

    /**
     * There is one adapter per holder, built with the given executor and kept across binds; only
     * its list and callback change.
     */
    private val adapter = OperationListAdapter(executor)

    init {
        view.findViewById<RecyclerView>(R.id.depot_active_operations).apply {
            adapter = this@DepotExpandedViewHolder.adapter
            // Item animations are off, so list updates redraw in place without change animations.
            itemAnimator = null
        }
    }

    override fun bind(
        depot: LoadingMarker,
        onDepotSelected: (String, Boolean) -> Unit,
        onOperationSelected: (String, Long, Boolean) -> Unit
    ) {
        super.bind(depot, onDepotSelected, onOperationSelected)
        // Replaced on every bind because the holder is reused for different depots.
        adapter.onOperationChecked = OperationSelectedLambda(onOperationSelected, depot)
        // The cast throws ClassCastException if the bound marker is not a DepotListModel.
        adapter.submitList((depot as DepotListModel).operations)
        // A new listener is set on every bind, so the button reports the depot bound now and not
        // one from an earlier bind.
        actionButton.setOnClickListener(DepotDepartureClickListener(onDepotSelected, depot))
    }

}
