/*
 * Reads the orders sync time as epoch milliseconds from the sync preferences and turns it into a
 * Date, or null when none is stored.
 */
package app.repository

import java.util.Date
import java.util.concurrent.Callable

/**
 * See [OrdersSyncRepository.getLastSyncDatetime].
 */
internal class LastOrdersSyncLoader constructor(
    private val repository: OrdersSyncRepository,
) : Callable<Date?> {

    /**
     * Returning null makes Maybe.fromCallable in getLastSyncDatetime complete empty instead of
     * emitting.
     */
    override fun call(): Date? {
        // A missing key reads as 0, so it falls into the same null branch as a stored 0.
        val millis = repository.syncDatetimesDao.syncDatetimesPref.getLong("ORDERS_SYNC_DATETIME", 0L)
        // 0 means no sync has been stored yet
        return if (millis == 0L) null else Date(millis)
    }

}
