/*
 * Polling helpers: waitFor idles the main looper, tries the value, and sleeps 10 ms between tries
 * until it gets a non-null value or the time runs out. waitUntil builds on waitFor for plain
 * conditions.
 */
package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives something (work also runs on the app's IO thread). */
fun <T> waitFor(timeoutMillis: Long = 10_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        // The check comes after a try, so even a zero timeout evaluates value once; running out of
        // time throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "nothing came in time" }
        Thread.sleep(10)
    }
}

fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    waitFor(timeoutMillis) { if (condition()) true else null }
}
