/*
 * Supplies ConfigProvider's two clocks: wall time from System, which moves if the device clock is
 * changed, and time since boot from SystemClock, which does not.
 */
package app.server.clock

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import app.time.ConfigProvider

class ServerClock(context: Context) : ConfigProvider {

    val preferences: SharedPreferences =
        context.getSharedPreferences("SERVER_DATE_REFERENCE_PREF", Context.MODE_PRIVATE)


    override val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    override val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()
}
