/*
 * Stands in for the start-up work that libraries' content providers do on a device.
 * startWorkManager reports the active network as validated internet, clears any WorkManager left
 * by an earlier test, then initializes a new one for this application. startProcessLifecycle
 * installs the lifecycle-process provider.
 */
package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import global.maplink.and_pru.PruApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part for the uploads: a validated network (WorkConstraints waits for one), and WorkManager, which
 * its content provider normally starts once per process (here once per test, for this test's application).
 */
fun PruApplication.startWorkManager() {
    val connectivity = getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // The capabilities are attached to the active network, so a check of the current network sees
    // both INTERNET and VALIDATED.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    // Clears the static default instance by reflection, because WorkManager.initialize throws when
    // an instance already exists, as one would from an earlier test in this JVM.
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    // Drops any delegate, so the default instance set up next is the one in use.
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(this, Configuration.Builder().build())
}

/** The host's part for the app's foreground state: the process lifecycle, which its content provider starts. */
fun startProcessLifecycle() {
    // Creates the provider under this authority and runs its onCreate, which sets up
    // ProcessLifecycleOwner.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "global.maplink.and_pru.lifecycle-process")
}
