package app.depot.dao

import app.db.time.EmbeddedServerDate

/**
 * A stored visit to a depot.
 *
 * @property id the local id
 * @property depotId the depot id
 * @property arrivalDatetime the arrival date
 * @property departureDatetime the departure date or `null`
 */
data class DbDepotExecution(
    var id: Long? = null,
    val depotId: String,
    val arrivalDatetime: EmbeddedServerDate,
    val departureDatetime: EmbeddedServerDate? = null,
)
