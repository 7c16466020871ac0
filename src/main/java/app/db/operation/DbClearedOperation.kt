/*
 * Room table that records operation ids as cleared, one row per id.
 */
package app.db.operation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ClearedOperations")
data class DbClearedOperation(
    @PrimaryKey @ColumnInfo(name = "operation_id") val operationId: String
)
