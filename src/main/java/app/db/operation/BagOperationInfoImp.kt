/*
 * Room projection reading a bag operation's id and status, and treating only the exact status
 * "cancelled" as cancelled.
 */
package app.db.operation

import androidx.room.ColumnInfo
import app.domain.operation.BagOperationInfo

data class BagOperationInfoImp(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "status") val status: String
) : BagOperationInfo {

    val isCancelled: Boolean get() = status == "cancelled"
}
