package app.core

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.auth.session.PrefSession
import app.sync.StopSyncUseCase
import global.maplink.and_pru.PruApplication

/**
 * Holds the context and application lifecycle handed to collaborators.
 */
class AppDependencies(val context: Context, val applicationLifecycle: Lifecycle) {

    /**
     * The server no longer knows the session: it is forgotten and, while the app is on screen, it
     * starts again from its launcher, which leads to the login.
     */
    fun onSessionInvalidated() {
        (context as PruApplication).localDataSource.getSessionDao().saveSession(PrefSession(null, null))
        StopSyncUseCase(context.syncRunner).execute().subscribe()
        if (applicationLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }
}
