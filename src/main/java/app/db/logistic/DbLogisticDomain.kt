package app.db.logistic

import androidx.room.ColumnInfo
import app.dto.NamedRef

/**
 * The operator's chosen domain, embedded in the Operators row.
 */
data class DbLogisticDomain(
    @ColumnInfo(name = "id") override val id: String,
    @ColumnInfo(name = "name") override val name: String
) : NamedRef
