/*
 * Turns a click into the toggle callback with the held depot's id, casting the marker to
 * DepotListModel on each click.
 */
package app.depot.list

import android.view.View
import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker

class DepotDepartureClickListener(
    private val onToggle: (depotId: String, checked: Boolean) -> Unit,
    private val depot: LoadingMarker
) : View.OnClickListener {
    /**
     * Always reports checked=true with the depot id.
     */
    override fun onClick(view: View) { onToggle((depot as DepotListModel).id, true) }
}
