/*
 * Holds one bag operation row's views, each looked up once per holder, plus the slot label and
 * colour arrays that the adapter indexes by slot position.
 */
package app.bag.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import global.maplink.and_pru.R

class BagOperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal val slotColumns = itemView.context.resources.getStringArray(R.array.slot_columns)
    internal val slotLines = itemView.context.resources.getStringArray(R.array.slot_lines)
    /**
     * The adapter indexes these colours by slot column only, never by line.
     */
    internal val slotColors = itemView.context.resources.getIntArray(R.array.slot_colors)

    val codeText: TextView = itemView.findViewById(R.id.bag_operation_code)
    val clientNameText: TextView = itemView.findViewById(R.id.bag_operation_client_name)
    val slotIndicator: TextView = itemView.findViewById(R.id.bag_operation_slot_indicator)
    val actionButton: Button = itemView.findViewById(R.id.bag_operation_action_button)
}
