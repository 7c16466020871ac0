/*
 * Room row for an operator's summary, read as OperatorData.
 */
package app.operator.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import app.db.logistic.DbLogisticDomain
import app.operator.checkinout.OperatorData

/**
 * The domain columns carry the selected_logistic_domain_ prefix, and when all of them are null
 * Room leaves logisticDomain null.
 */
data class OperatorDetails(
    @ColumnInfo(name = "first_name") override val firstName: String,
    @Embedded(prefix = "selected_logistic_domain_") override val logisticDomain: DbLogisticDomain?,
    @ColumnInfo(name = "is_checked_in") override val isCheckedIn: Boolean
) : OperatorData
