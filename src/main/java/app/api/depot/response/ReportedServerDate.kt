/*
 * Serializes a Period as readDatetime, reported and isReliable, mapping endDate to readDatetime
 * and startDate to reported.
 */
package app.api.depot.response

import app.dto.Period
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ReportedServerDate(
    @SerializedName("readDatetime") val readDatetime: Date,
    @SerializedName("reported") val reported: Date,
    @SerializedName("isReliable") override val isAllDay: Boolean
) : Period {

    /**
     * Argument order puts the Period's end into readDatetime and its start into reported.
     */
    constructor(serverDate: Period) : this(serverDate.endDate, serverDate.startDate, serverDate.isAllDay)

    // Period view of the dates, kept out of the serialized body
    @Transient
    override val endDate: Date = readDatetime

    @Transient
    override val startDate: Date = reported
}
