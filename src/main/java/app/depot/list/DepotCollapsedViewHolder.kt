/*
 * Row holder for depots that have no depot execution: the base class sets the name, and this class
 * wires the action button to report the depot with checked set to false.
 */
package app.depot.list

import android.view.View
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker

class DepotCollapsedViewHolder(itemView: View) : DepotViewHolder(itemView) {
    override fun bind(
        depot: LoadingMarker,
        onDepotSelected: (depotId: String, checked: Boolean) -> Unit,
        onOperationSelected: (operationId: String, depotId: Long, checked: Boolean) -> Unit
    ) {
        super.bind(depot, onDepotSelected, onOperationSelected)

        // The listener is replaced on every bind, so a recycled holder reports the depot it
        // currently shows.
        actionButton.setOnClickListener {
            onDepotSelected((depot as DepotListModel).id, false)
        }
    }
}
