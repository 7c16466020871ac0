/*
 * Tells a list differ how to compare bag rows. Both callbacks cast every item to
 * BagOperationsModelImpl, so the list must hold only that type.
 */
package app.bag.fragment

import androidx.recyclerview.widget.DiffUtil
import app.db.operation.BagOperationsModelImpl
import app.db.operation.SlotInfoImpl

internal class BagDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Contents match only when the cancel flag, slot column, slot line, client name and code all
     * agree. A slot that is null on one side reads as null column and line, so it differs from a
     * slot with set values.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldOperation = oldItem as BagOperationsModelImpl
        val newOperation = newItem as BagOperationsModelImpl

        return oldOperation.isCancelled == newOperation.isCancelled &&
                (oldOperation.slotInfo as SlotInfoImpl?)?.slotColumn == (newOperation.slotInfo as SlotInfoImpl?)?.slotColumn &&
                (oldOperation.slotInfo as SlotInfoImpl?)?.slotLine == (newOperation.slotInfo as SlotInfoImpl?)?.slotLine &&
                oldOperation.clientName == newOperation.clientName &&
                oldOperation.code == newOperation.code
    }

    /**
     * Rows are the same item when their ids are equal, even if their contents changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as BagOperationsModelImpl).id == (newItem as BagOperationsModelImpl).id
}
