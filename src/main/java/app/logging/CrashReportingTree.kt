/*
 * Timber tree that reports INFO and higher logs through CrashLogger. A log with a reportable
 * throwable is sent as an exception; any other log is sent as text with a "tag: " prefix.
 */
package app.logging

import android.util.Log
import io.reactivex.exceptions.CompositeException
import app.logging2.Timber
import java.io.IOException

class CrashReportingTree(private val logger: CrashLogger) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        //Debug and verbose logs are not tracked
        return priority >= Log.INFO
    }

    /**
     * A throwable that is not reportable, such as an IOException, falls through to the text
     * branch, so only the message is kept.
     */
    override fun logLine(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null && isReportable(t)) {
            logger.logException(t)

        } else {
            val sb = StringBuilder()
            if (tag != null) {
                sb.append(tag).append(": ")
            }
            sb.append(message)

            logger.logMessage(sb.toString())
        }
    }

    /**
     * A CompositeException holding an IOException and an IllegalStateException is reportable,
     * while an empty one is not; nested composites are checked recursively.
     */
    private fun isReportable(throwable: Throwable): Boolean {
        return when (throwable) {
            is IOException -> false
            is CompositeException -> {
                throwable.exceptions.let { suppressed ->
                    for (s in suppressed) {
                        if (isReportable(s)) return true
                    }
                }
                false
            }
            else -> true //Any other reportable crashes
        }
    }
}
