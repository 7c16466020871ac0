/*
 * Base row holder for depot items. It looks up the name and action views once per holder, and its
 * bind sets the name. Subclasses extend bind to wire their own listeners.
 */
package app.depot.list

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker
import global.maplink.and_pru.R

abstract class DepotViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every layout used with a subclass must contain both depot_name and depot_action_button.
     */
    val nameView = itemView.findViewById<TextView>(R.id.depot_name)
    val actionButton = itemView.findViewById<View>(R.id.depot_action_button)

    /**
     * CallSuper makes overrides call this bind, so the depot name is always set before subclass
     * wiring.
     */
    @CallSuper
    open fun bind(
        depot: LoadingMarker,
        onDepotSelected: (depotId: String, checked: Boolean) -> Unit,
        onOperationSelected: (operationId: String, depotId: Long, checked: Boolean) -> Unit
    ) {
        depot as DepotListModel
        nameView.text = depot.name
    }
}
