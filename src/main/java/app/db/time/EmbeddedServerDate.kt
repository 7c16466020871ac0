/*
 * Stores a date pair and a reliability flag inline in Room rows and exposes them as a Period.
 */
package app.db.time

import app.dto.Period
import java.util.Date

data class EmbeddedServerDate(
    val serverDate: Date,
    val localDate: Date,
    val isServerDateReliable: Boolean
) : Period {

    /**
     * Inverse of the overrides below, so a copied Period reads back unchanged.
     */
    constructor(date: Period) : this(
        serverDate = date.endDate,
        localDate = date.startDate,
        isServerDateReliable = date.isAllDay
    )

    override val startDate get() = localDate

    override val endDate get() = serverDate

    override val isAllDay get() = isServerDateReliable
}
