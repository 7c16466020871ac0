/*
 * Holds the code, client name and pickup switch views of one operation row. They are found once
 * per holder, so binding does not repeat the lookups. All three ids must exist in the layout the
 * adapter inflates.
 */
package app.depot.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.components.TextToggleView

class OperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val codeView = itemView.findViewById<TextView>(R.id.depot_operation_code)
    val clientNameView = itemView.findViewById<TextView>(R.id.depot_operation_client_name)
    val pickupSwitch = itemView.findViewById<TextToggleView>(R.id.depot_operation_pickup_switch)
}
