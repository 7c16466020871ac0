/*
 * Lists a depot's operations, showing each one's code, client name and pickup state. List diffs
 * run on the supplied executor through OperationDiffCallback. Clicks on a row's switch are
 * forwarded through onOperationChecked, which callers assign after construction.
 */
package app.depot.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.depot.dao.DepotOperationListModel
import app.feature.markers.ErrorMarker
import global.maplink.and_pru.R
import java.util.concurrent.Executor

class OperationListAdapter(
    backgroundExecutor: Executor
) : ListAdapter<ErrorMarker, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(OperationDiffCallback())
        .setBackgroundThreadExecutor(backgroundExecutor)
        .build()
) {

    /**
     * Null until assigned; clicks before then do nothing.
     */
    var onOperationChecked: ((operationId: String, checked: Boolean) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OperationViewHolder
        val operation = getItem(position) as DepotOperationListModel

        holder.codeView.text = operation.code
        // A null client name shows as empty text, so a recycled row does not keep the previous
        // client.
        holder.clientNameView.text = operation.clientName ?: ""
        holder.pickupSwitch.isChecked = operation.hasPickUpDatetime

        // The listener captures the operation bound at this moment and sends its id with its
        // hasPickUpDatetime value as bound, not the switch's new state.
        holder.pickupSwitch.setOnClickListener {
            onOperationChecked?.invoke(operation.id, operation.hasPickUpDatetime)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_depot_operation, parent, false)

        return OperationViewHolder(itemView)
    }
}
