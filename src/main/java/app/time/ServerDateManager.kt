/*
 * Keeps a server time offset valid across clock changes, reboots and restarts, storing it in the
 * preferences of the ServerClock that configProvider is cast to. The server offset is server time
 * minus wall clock, and the boot offset is wall clock minus elapsedRealtime. updateFromServer sets
 * a fresh offset and baseline. onTimeChanged and reconcileOffsets shift the offset by the change
 * in boot offset, so that wall clock plus offset keeps tracking server time. Public methods lock
 * this instance, and the private accessors nest inside those locks.
 */
package app.time

import app.server.clock.ServerClock as PreferencesConfigProvider
import kotlin.math.abs

open class ServerDateManager(val configProvider: ConfigProvider) {

    companion object {
        /**
         * A boot offset change of 10,800,000 ms or more is treated as a long shutdown or a manual
         * clock change.
         */
        private const val EPSILON_MILLIS: Long = 1000L * 60L * 60L * 3L//3 hours

        private const val KEY_BOOT_OFFSET = "BOOT_OFFSET"
        private const val KEY_DATE_RELIABILITY = "DATE_RELIABILITY"
        private const val KEY_RELIABLE_SHUTDOWN = "RELIABLE_SHUTDOWN"
        private const val KEY_SERVER_OFFSET = "SERVER_OFFSET"
        private const val KEY_SERVER_REFERENCE = "SERVER_REFERENCE"
    }

    @Synchronized
    private fun setDateReliability(reliable: Boolean) {
        (configProvider as PreferencesConfigProvider).preferences.edit().putBoolean(KEY_DATE_RELIABILITY, reliable).apply()
    }

    private fun setServerOffset(offset: Long) {
        synchronized(this) {
            (configProvider as PreferencesConfigProvider).preferences.edit().putLong(KEY_SERVER_OFFSET, offset).apply()
        }
    }

    @Synchronized
    private fun setBootOffset(offset: Long) {
        (configProvider as PreferencesConfigProvider).preferences.edit().putLong(KEY_BOOT_OFFSET, offset).apply()
    }

    @Synchronized
    private fun getBootOffset(): Long {
        return (configProvider as PreferencesConfigProvider).preferences.getLong(KEY_BOOT_OFFSET, 0L)
    }

    @Synchronized
    fun isDateReliable(): Boolean {
        return (configProvider as PreferencesConfigProvider).preferences.getBoolean(KEY_DATE_RELIABILITY, false)
    }

    @Synchronized
    fun getServerOffset(): Long {
        return (configProvider as PreferencesConfigProvider).preferences.getLong(KEY_SERVER_OFFSET, 0L)
    }

    /**
     * The baseline is recorded before the offset is set. Example: the server reports 1,000,000
     * while the wall clock reads 990,000, so the offset becomes 10,000.
     */
    fun updateFromServer(millis: Long) {
        synchronized(this) {
            setDateReliability(true)
            (configProvider as PreferencesConfigProvider).preferences.edit().putLong(KEY_SERVER_REFERENCE, millis).apply()

            onBootCompleted()

            setServerOffset(millis - (configProvider as PreferencesConfigProvider).currentTimeMillis)
        }
    }

    /**
     * Without the clean-shutdown flag, the offsets are reconciled and the date is marked
     * unreliable. The flag is then cleared, so the next startup also reconciles unless onShutdown
     * runs first.
     */
    fun onStartup() {
        synchronized(this) {
            val wasShutdownReliable = (configProvider as PreferencesConfigProvider).preferences.getBoolean(KEY_RELIABLE_SHUTDOWN, false)

            if (!wasShutdownReliable) {
                reconcileOffsets()
            }

            //reset reliable shutdown flag
            (configProvider as PreferencesConfigProvider).preferences.edit().putBoolean(KEY_RELIABLE_SHUTDOWN, false).apply()
        }
    }

    fun onShutdown() {
        synchronized(this) {
            //Set a flag indicating a reliable shutdown
            (configProvider as PreferencesConfigProvider).preferences.edit().putBoolean(KEY_RELIABLE_SHUTDOWN, true).apply()
        }
    }

    fun reconcileOffsets() {
        synchronized(this) {
            //We can no longer rely on the current server offset
            setDateReliability(false)

            val millis = (configProvider as PreferencesConfigProvider).currentTimeMillis
            val currentBootOffset = millis - (configProvider as PreferencesConfigProvider).elapsedRealtime

            // Example: stored 5,000,000 and current 5,060,000 give a server offset 60,000 lower. A
            // difference of 4 hours only resets the baseline.
            if (abs(currentBootOffset - getBootOffset()) >= EPSILON_MILLIS) {
                //System was shutdown for a significant amount of time or the user manually changed the time
                setBootOffset(currentBootOffset)
            } else {
                //Assume time didn't change while the app was suspended
                setServerOffset(getServerOffset() + getBootOffset() - currentBootOffset)

                setBootOffset(currentBootOffset)
            }
        }
    }

    /**
     * A 600,000 ms forward jump raises the boot offset by 600,000 and lowers the server offset by
     * the same amount; reliability is left unchanged.
     */
    fun onTimeChanged() {
        synchronized(this) {
            val millis = (configProvider as PreferencesConfigProvider).currentTimeMillis
            val currentBootOffset = millis  - (configProvider as PreferencesConfigProvider).elapsedRealtime

            setServerOffset(getServerOffset() + getBootOffset() - currentBootOffset)
            setBootOffset(currentBootOffset)
        }
    }

    /**
     * Resets the baseline only; the server offset is not changed.
     */
    fun onBootCompleted() {
        synchronized(this) {
            val millis = (configProvider as PreferencesConfigProvider).currentTimeMillis
            setBootOffset(millis - (configProvider as PreferencesConfigProvider).elapsedRealtime)
        }
    }
}
