/*
 * A Period that pairs a server time with the local time and a reliability flag. For localMillis
 * 1000 and offsetMillis 500, endDate is 1500 and startDate is 1000, and isAllDay returns the flag.
 * Two instances are equal when both dates and the flag match, and hashCode combines the same three
 * fields.
 */
package app.time

import app.dto.Period
import java.util.Date

class ServerDate(localMillis: Long, offsetMillis: Long, private val isReliable: Boolean) : Period {

    private val serverDate: Date = Date(localMillis + offsetMillis)
    private val localDate: Date = Date(localMillis)

    override val endDate: Date
        get() = serverDate

    override val startDate: Date
        get() = localDate

    override val isAllDay: Boolean
        get() = isReliable

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ServerDate -> false
            serverDate != other.serverDate -> false
            localDate != other.localDate -> false
            isReliable != other.isReliable -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = serverDate.hashCode()
        result = 31 * result + localDate.hashCode()
        result = 31 * result + if (isReliable) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ServerDateImp(serverDate=$serverDate, localDate=$localDate, isReliable=$isReliable)"
    }

}
