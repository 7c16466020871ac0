package app.db.operation

import app.bag.event.OperationListItem

/**
 * Both coordinates are non-null; BagOperationsModelImpl builds it from slot_row and slot_column.
 */
data class SlotInfoImpl(
    val slotLine: Int,
    val slotColumn: Int
) : OperationListItem
