/*
 * Tells DiffUtil how to match operation rows: identity is the operation id, and equal content
 * means the code, client name and pickup flag match. Items that are not DepotOperationListModel
 * make the casts throw.
 */
package app.depot.list

import androidx.recyclerview.widget.DiffUtil
import app.depot.dao.DepotOperationListModel
import app.feature.markers.ErrorMarker

class OperationDiffCallback : DiffUtil.ItemCallback<ErrorMarker>() {
    override fun areItemsTheSame(oldItem: ErrorMarker, newItem: ErrorMarker): Boolean {
        oldItem as DepotOperationListModel
        newItem as DepotOperationListModel

        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ErrorMarker, newItem: ErrorMarker): Boolean {
        oldItem as DepotOperationListModel
        newItem as DepotOperationListModel

        return oldItem.code == newItem.code &&
            oldItem.clientName == newItem.clientName &&
            oldItem.hasPickUpDatetime == newItem.hasPickUpDatetime
    }
}
