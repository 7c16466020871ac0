/*
 * Drives the home screen for a signed-in operator, checking check-in, check-out through the menu
 * and the availability switch, hub change, logout and the about page. home() signs in and waits
 * for the operator's name, so every test starts after operator data has loaded. Check-in and
 * check-out are read back from the operator DAO and from the foreground sync service the shadowed
 * application starts or stops. The logout test then runs the logout screen itself to check the
 * cleared session, the closed server session and the restart at the splash.
 */
package app.operator.checkinout

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.di.AppSchedulers
import app.di.ViewIds
import app.domain.operation.OperatorUseCase
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OperatorRepository
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R
import global.maplink.and_pru.services.ForegroundSyncService
import global.maplink.and_pru.ui.screens.about.AboutActivity
import global.maplink.and_pru.ui.screens.brametor.BrameTorActivity
import global.maplink.and_pru.ui.screens.home.HomeActivity
import global.maplink.and_pru.ui.screens.logout.LogOutActivity
import global.maplink.and_pru.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.click
import testing.dialog
import testing.nextActivity
import testing.nextIntent
import testing.signIn
import testing.text
import testing.waitFor
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    private val operatorDao get() = app.localDataSource.getOperatorDao()
    /**
     * Runs the checked-in query on the IO scheduler and blocks for its first value.
     */
    private fun checkedIn() = operatorDao.observeIsCheckedIn().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet()

    private fun home(): HomeActivity {
        app.signIn("ready", "hub-centro")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The operator name appearing shows operator data has loaded, so tests never act on a
        // half-filled screen.
        waitUntil { home.window.decorView.text(ViewIds.home_operator_name) == "Ana" }
        return home
    }

    /**
     * Runs a toolbar menu item as if it were tapped.
     */
    private fun HomeActivity.menu(id: Int) =
        findViewById<Toolbar>(ViewIds.home_toolbar).menu.performIdentifierAction(id, 0)

    /**
     * Check-in is done once the checked-in views are visible.
     */
    private fun HomeActivity.checkIn() {
        window.decorView.click(ViewIds.home_check_in_button)
        waitUntil { findViewById<View>(ViewIds.home_checked_in_views).visibility == View.VISIBLE }
    }

    @Test
    fun homeShowsTheOperatorAndHub() {
        val home = home()
        assertEquals("hub-centro", (home.findViewById<View>(ViewIds.home_collapsing_toolbar) as com.google.android.material.appbar.SubtitleCollapsingToolbarLayout).subtitle)
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.home_check_in_button).visibility)
        // The end-journey item stays hidden until the operator checks in.
        assertFalse(home.findViewById<Toolbar>(ViewIds.home_toolbar).menu.findItem(R.id.end_journey_item).isVisible)
    }

    @Test
    fun checkingInStartsTheSync() {
        val home = home()
        home.checkIn()
        assertTrue(checkedIn())
        // Checking in must start the foreground sync service.
        assertEquals(ForegroundSyncService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(home.findViewById<Toolbar>(ViewIds.home_toolbar).menu.findItem(R.id.end_journey_item).isVisible)
    }

    @Test
    fun endingTheJourneyWithAnEmptyBagChecksOut() {
        val home = home()
        home.checkIn()
        home.menu(R.id.end_journey_item)
        waitUntil { home.findViewById<View>(ViewIds.home_check_in_button).visibility == View.VISIBLE }
        assertFalse(checkedIn())
        // Checking out through end journey must stop that same service.
        assertEquals(ForegroundSyncService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun theAvailabilitySwitchChecksOutWhenCheckedIn() {
        val home = home()
        home.checkIn()
        home.window.decorView.click(ViewIds.home_available_switch)
        waitUntil { home.findViewById<View>(ViewIds.home_check_in_button).visibility == View.VISIBLE }
        assertFalse(checkedIn())
    }

    @Test
    fun aFullBagRefusesTheCheckOut() {
        val home = home()
        home.checkIn()
        val local = app.localDataSource
        // Runs the operator use case to completion after check-in, so the checkout below finds a
        // non-empty bag.
        OperatorUseCase(OperatorRepository(operatorDao), OperationRepository(local.getOperationDao(), app.getRemoteDataSource().operationsApiService),
            DepotRepository(local.getDepotListDao(), local.getDepotExecutionDao(), app.getRemoteDataSource().depotApiService)).execute().blockingAwait()
        home.menu(R.id.logout_item)
        assertEquals(app.getString(R.string.bag_non_empty_checkout_message), home.dialog().text(ViewIds.message))
        assertTrue(checkedIn())
        // The refusal shows a message, keeps the operator checked in and starts no activity.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun changingTheHubChecksOutAndOpensTheHubScreen() {
        val home = home()
        home.checkIn()
        home.menu(R.id.change_hub_item)
        // Changing hub checks out before opening the hub screen.
        assertEquals(BrameTorActivity::class.java.name, home.nextActivity())
        assertFalse(checkedIn())
    }

    @Test
    fun loggingOutClearsTheDataAndRestartsAtTheSplash() {
        val home = home()
        home.menu(R.id.logout_item)
        assertEquals(LogOutActivity::class.java.name, home.nextActivity())
        // Kept before logout, since the session is cleared afterwards and the server check needs
        // it.
        val session = app.localDataSource.getSessionDao().session.userSession
        val logout = Robolectric.buildActivity(LogOutActivity::class.java).setup().get()
        val splash = logout.nextIntent()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The splash must start a new task and clear the old one, so no earlier screen stays
        // reachable.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
        assertFalse(backend.server.sessionOpen(session))
        // An empty result means the operator row was removed.
        assertTrue(operatorDao.getOperatorId().subscribeOn(AppSchedulers.IO_SCHEDULER).isEmpty.blockingGet())
        assertNull(app.localDataSource.getSessionDao().session.userSession)
    }

    @Test
    fun aboutShowsTheVersionAndThePage() {
        val home = home()
        home.menu(R.id.about_item)
        assertEquals(AboutActivity::class.java.name, home.nextActivity())
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The about screen shows the build's version and loads a bundled asset page.
        assertEquals("2.0.242", about.window.decorView.text(ViewIds.aboutAppVersion))
        assertEquals("file:///android_asset/about.html", shadowOf(about.findViewById<WebView>(ViewIds.aboutAppWebView)).lastLoadedUrl)
    }
}
