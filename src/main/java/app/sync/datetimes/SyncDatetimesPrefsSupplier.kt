/*
 * A function that returns the private SYNC_DATETIMES_PREF preferences, so lazy can defer loading
 * them until first use.
 */
package app.sync.datetimes

import android.content.Context
import android.content.SharedPreferences

class SyncDatetimesPrefsSupplier(private val context: Context) : () -> SharedPreferences {
    override fun invoke() = context.getSharedPreferences("SYNC_DATETIMES_PREF", Context.MODE_PRIVATE)
}
