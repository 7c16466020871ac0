package app.operator.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import app.db.logistic.DbLogisticDomain
import app.operator.checkinout.OperatorData

data class OperatorDetailsDataImp(
    @ColumnInfo(name = "first_name") override val firstName: String,
    @Embedded(prefix = "logistic_domain_") override val selectedLogisticDomain: DbLogisticDomain,
    @ColumnInfo(name = "is_checked_in") override val isCheckedIn: Boolean
) : OperatorData
