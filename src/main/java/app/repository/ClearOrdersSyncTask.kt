/*
 * Action that wipes the stored orders sync datetime; OrdersSyncRepository.clearSyncDatetime runs
 * it on the I/O scheduler.
 */
package app.repository

import io.reactivex.functions.Action

/**
 * See [OrdersSyncRepository.clearSyncDatetime]
 */
internal class ClearOrdersSyncTask constructor(
    private val repository: OrdersSyncRepository,
) : Action {

    override fun run() {
        repository.syncDatetimesDao.clearOrderSyncDatetime()
    }

}
