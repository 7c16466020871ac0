/*
 * Holds process-wide schedulers and executors. The IO and network schedulers are built lazily on
 * first access from ValueSupplier entries, through Kotlin's default synchronized lazy. The
 * executors are created when the object is initialized.
 */
package app.di

import android.os.Build
import global.maplink.and_pru.PruApplication
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppSchedulers {
    private val ioSchedulerLazy: Lazy<Scheduler> = lazy(ValueSupplier.ZERO)
    private val networkSchedulerLazy: Lazy<Scheduler> = lazy(ValueSupplier.ONE)
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    val fixedPoolExecutor: Executor = Executors.newFixedThreadPool(3)
    val IO_SCHEDULER: Scheduler by ioSchedulerLazy
    private val mainExecutor: Executor

    val mainScheduler: Scheduler
        get() {
            return AndroidSchedulers.mainThread()
        }
    val NETWORK_SCHEDULER: Scheduler by networkSchedulerLazy

    /**
     * API 28 and above use the platform's main executor; older versions fall back to a
     * Handler-based MainThreadExecutor.
     */
    init {
        mainExecutor =
                if (Build.VERSION.SDK_INT >= 28) PruApplication.instance.mainExecutor
                else MainThreadExecutor()
    }
}
