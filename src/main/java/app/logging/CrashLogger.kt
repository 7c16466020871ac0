/*
 * Forwards exceptions and text messages to Crashlytics, giving CrashReportingTree one object to
 * call.
 */
package app.logging

import com.crashlytics.android.Crashlytics

class CrashLogger {

    fun logException(throwable: Throwable) {
        Crashlytics.logException(throwable)
    }

    fun logMessage(message: String) {
        Crashlytics.log(message)
    }
}
