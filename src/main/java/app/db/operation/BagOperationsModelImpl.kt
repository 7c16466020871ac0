/*
 * Room projection of one bag operation list row that turns its two nullable slot columns into an
 * optional slot object.
 */
package app.db.operation

import androidx.room.ColumnInfo
import app.bag.event.DepotListItem
import app.bag.event.OperationListItem

data class BagOperationsModelImpl(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "client_name") val clientName: String?,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "slot_row") val slotRow: Int?,
    @ColumnInfo(name = "slot_column") val slotColumn: Int?
) : DepotListItem {

    /**
     * Null when slot_row is null; otherwise slot_column must also be set, because the !! throws on
     * null.
     */
    val slotInfo: OperationListItem?
        get() = slotRow?.let { SlotInfoImpl(slotLine = it, slotColumn = slotColumn!!) }

    val isCancelled: Boolean get() = status == "cancelled"
}
