package app.db.operation

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.db.time.EmbeddedServerDate
import app.dto.Operation

/**
 * Composite key: one pickup per operation and depot execution. Embedded date fields are stored
 * inline as columns.
 */
@Entity(tableName = "operation_pickups", primaryKeys = ["operation_id", "depot_execution_id"])
data class DbOperationPickUp(
    @ColumnInfo(name = "operation_id") val operationId: String,
    @Embedded val pickUpDatetime: EmbeddedServerDate,
    @ColumnInfo(name = "depot_execution_id") val depotExecutionId: Long
) : Operation
