/*
 * Date range with start and end, plus an all-day flag.
 */
package app.dto

import java.util.Date

interface Period {
    val endDate: Date
    val isAllDay: Boolean
    val startDate: Date
}
