package app.operator.checkinout

import app.db.logistic.DbLogisticDomain

/**
 * What the home screen shows of the operator.
 */
interface OperatorData {
    val firstName: String
    val logisticDomain: DbLogisticDomain?
    val isCheckedIn: Boolean
}
