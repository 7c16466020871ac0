/*
 * Adapts the three-argument operation callback to the two-argument (String, Boolean) shape. It
 * fills in the depot's execution id.
 */
package app.depot.list

import app.depot.dao.DepotListModel
import app.feature.markers.LoadingMarker

class OperationSelectedLambda(
    private val onOperationSelected: (operationId: String, depotId: Long, checked: Boolean) -> Unit,
    private val depot: LoadingMarker
) : Function2<String, Boolean, Unit> {
    override fun invoke(operationId: String, checked: Boolean) {
        (depot as DepotListModel).apply {
            // The depot must be a DepotListModel with a non-null depotExecutionId, or this throws.
            onOperationSelected(operationId, depotExecutionId!!, checked)
        }
    }
}
