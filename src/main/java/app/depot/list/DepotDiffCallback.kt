/*
 * Tells DiffUtil how to match depot rows between two list versions: identity is the depot id, and
 * equal content means the name, execution flag, operations and execution id all match. Every item
 * must be a DepotListModel, or the casts throw.
 */
package app.depot.list

import androidx.recyclerview.widget.DiffUtil
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker

class DepotDiffCallback : DiffUtil.ItemCallback<LoadingMarker>() {
    override fun areItemsTheSame(oldItem: LoadingMarker, newItem: LoadingMarker): Boolean {
        oldItem as DepotListModel
        newItem as DepotListModel

        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LoadingMarker, newItem: LoadingMarker): Boolean {
        oldItem as DepotListModel
        newItem as DepotListModel

        // Comparing hasDepotExecution means a depot that gains or loses an execution is rebound,
        // so the adapter picks its other view type.
        return oldItem.name == newItem.name &&
            oldItem.hasDepotExecution == newItem.hasDepotExecution &&
            oldItem.operations == newItem.operations &&
            oldItem.depotExecutionId == newItem.depotExecutionId
    }
}
