package app.db.logistic

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dto.NamedRef

/**
 * Room table; id is the primary key, so each domain has one row.
 */
@Entity(tableName = "logistic_domains")
data class DbLogisticDomain(
    @PrimaryKey @ColumnInfo(name = "id") override val id: String,
    @ColumnInfo(name = "name") override val name: String
) : NamedRef
