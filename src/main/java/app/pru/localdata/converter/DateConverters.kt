package app.pru.localdata.converter

import java.util.Date

/** Converts epoch millisecond timestamps to date and vice versa. */
object DateConverters {
    /**
     * Null maps to null both ways. Example: 1500L becomes a Date whose time is 1500.
     */
    @JvmStatic
    fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @JvmStatic
    fun toTimestamp(date: Date?): Long? = date?.time
}
