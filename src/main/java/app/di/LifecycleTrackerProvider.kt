/*
 * Each call builds new AppDependencies from the application and the process-wide lifecycle of
 * ProcessLifecycleOwner.
 */
package app.di

import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppDependencies
import global.maplink.and_pru.PruApplication

class LifecycleTrackerProvider(private val application: PruApplication) : () -> AppDependencies {
    override fun invoke(): AppDependencies {
        return AppDependencies(application, ProcessLifecycleOwner.get().lifecycle)
    }
}
