package global.maplink.and_pru.services

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.edit
import app.serverdate.GetServerDateUseCase
import app.time.ServerDateManager
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.services.firebase.PruFirebaseMessagingService
import global.maplink.and_pru.ui.screens.home.HomeActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.signIn
import testing.waitUntil
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    /**
     * Returns the set of ids in RestaurantOperations, walking the cursor until moveToNext fails.
     */
    private fun waiting() = app.localDataSource.database.openHelper.readableDatabase
        .query("SELECT id FROM RestaurantOperations").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun theSyncServiceKeepsTheWaitingOperationsUpToDate() {
        app.signIn("ready", "hub-centro")
        // startCommand(0, 1) passes no flags and start id 1.
        val service = Robolectric.buildService(ForegroundSyncService::class.java).create().startCommand(0, 1)
        // The first pass loads the hub's 28 waiting operations.
        waitUntil { waiting().size == 28 }
        // The server changes between the two passes: one operation is added and one existing
        // operation is cancelled.
        backend.server.addOperation("op-c-099", "C1099", "dep-c1")
        backend.server.setOperationState("op-c-002", "cancelled")
        service.destroy()
        // A new service start syncs again and picks up both changes.
        Robolectric.buildService(ForegroundSyncService::class.java).create().startCommand(0, 1)
        waitUntil { "op-c-099" in waiting() && "op-c-002" !in waiting() }
        // One operation added and one removed, so the count is still 28.
        assertEquals(28, waiting().size)
    }

    @Test
    fun theServerClockIsTakenFromTheServer() {
        app.signIn("ready")
        val clock = app.getServerDateManager()
        // After sign-in alone, no server date has been fetched yet, so the clock is not reliable.
        assertFalse(clock.isDateReliable())
        // A separate ServerDateManager over the same stored server clock writes the offset that
        // the app's own manager then reads.
        GetServerDateUseCase(app.getRemoteDataSource().userApiService, ServerDateManager(app.localDataSource.getServerClock())).execute().blockingAwait()
        assertTrue(clock.isDateReliable())
        assertTrue(Math.abs(clock.getServerOffset()) < 5_000)
    }

    @Test
    fun aNewPushTokenIsStoredAndAnEqualOneNotRewritten() {
        val prefs = app.getSharedPreferences("PRU_CLOUD_MESSAGING_TOKEN_PREF", Context.MODE_PRIVATE)
        val service = Robolectric.buildService(PruFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // The token counts as sent only once both the token and the HAS_SENT_TOKEN flag are
        // stored.
        waitUntil { prefs.getString("TOKEN", null) == "token-1" && prefs.getBoolean("HAS_SENT_TOKEN", false) }
        // commit = true writes synchronously, so the flag is false before the next onNewToken
        // runs.
        prefs.edit(commit = true) { putBoolean("HAS_SENT_TOKEN", false) }
        service.onNewToken("token-1")
        // The same token must not be sent again; the 500 ms pause gives a wrongful resend time to
        // set the flag.
        Thread.sleep(500)
        assertFalse(prefs.getBoolean("HAS_SENT_TOKEN", false))
        service.onNewToken("token-2")
        waitUntil { prefs.getString("TOKEN", null) == "token-2" }
    }

    @Test
    fun theOfflineBannerShowsWhileTheNetworkIsLost() {
        val time = TestScheduler()
        // From here on, every use of the computation scheduler runs on the test's virtual clock,
        // which only advanceTimeBy moves; it is set before HomeActivity is built.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        app.signIn("ready", "hub-centro")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The home screen registered exactly one network callback, and the test calls it directly.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        fun banner() = home.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text)
        callback.onLost(connectivity.activeNetwork!!)
        // A minute of virtual time lets any delay scheduled on the computation scheduler before
        // the banner elapse.
        time.advanceTimeBy(1, TimeUnit.MINUTES)
        waitUntil { banner()?.isShown == true }
        callback.onAvailable(connectivity.activeNetwork!!)
        // Once the network is available again, the banner's view leaves the window.
        waitUntil { banner() == null }
    }
}
