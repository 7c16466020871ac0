package app.repository

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Contains the [SimpleDateFormat] to format an http date.
 */
object HttpDateFormat {
    /**
     * The [SimpleDateFormat] known as HTTP date format.
     */
    val SIMPLE_DATE_FORMAT get() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
}
