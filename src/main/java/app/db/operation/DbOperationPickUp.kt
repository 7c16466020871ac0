package app.db.operation

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.db.time.EmbeddedServerDate
import app.dto.Operation

/**
 * One pickup per operation, recorded during a depot execution. Embedded date fields are stored
 * inline as columns.
 */
@Entity(tableName = "OperationPickUps", primaryKeys = ["operation_id"])
data class DbOperationPickUp(
    @ColumnInfo(name = "operation_id") val operationId: String,
    @Embedded(prefix = "pickup_datetime_") val pickUpDatetime: EmbeddedServerDate,
    @ColumnInfo(name = "depot_execution_id") val depotExecutionId: Long
) : Operation
