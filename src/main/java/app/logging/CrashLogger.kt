package app.logging

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

class CrashLogger {

    fun logException(throwable: Throwable) {
        Crashlytics.s()
        val core: CrashlyticsCore = Crashlytics.t().g
        // When either check fails, the exception is dropped without any fallback.
        if (!core.q && CrashlyticsCore.a("prior to logging exceptions.")) {
            core.l_2.a(Thread.currentThread(), throwable)
        }
    }

    fun logMessage(message: String) {
        Crashlytics.s()
        Crashlytics.t().g.b(message)
    }
}
