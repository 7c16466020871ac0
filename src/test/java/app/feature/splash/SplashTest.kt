/*
 * Checks where the splash screen sends the user, given session state and the version values the
 * Backend rule's server returns. Without a session the login opens; with one the post-login router
 * opens. Version pairs drive an update dialog that can be declined when optional, while a required
 * one hides the decline button and only opens the store.
 */
package app.feature.splash

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.di.ViewIds
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.ui.screens.fenrilia.FenriLiaActivity
import global.maplink.and_pru.ui.screens.login.LoginActivity
import global.maplink.and_pru.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Backend
import testing.signIn
import testing.click
import testing.dialog
import testing.nextActivity
import testing.nextIntent

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()


    @Test
    fun withoutASessionTheLoginOpens() {
        // No sign-in happened, so the next activity must be login.
        assertEquals(LoginActivity::class.java.name, launch().nextActivity())
    }

    @Test
    fun withASessionThePostLoginRouterOpens() {
        // Signing in beforehand makes the splash skip login.
        app.signIn("ready")
        assertEquals(FenriLiaActivity::class.java.name, launch().nextActivity())
    }

    @Test
    fun anOptionalUpdateCanBeDeclined() {
        // An optional update gives a dialog with a visible decline button; declining continues to
        // login.
        backend.server.setVersions("2.1.0", "2.0.0")
        val splash = launch()
        val dialog = splash.dialog()
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(ViewIds.button_negative).visibility)
        dialog.click(ViewIds.button_negative)
        assertEquals(LoginActivity::class.java.name, splash.nextActivity())
    }

    @Test
    fun aRequiredUpdateOnlyOpensTheStore() {
        backend.server.setVersions("2.1.0", "2.1.0")
        val splash = launch()
        val dialog = splash.dialog()
        // A required update hides the decline button, leaving only the store action.
        assertEquals(View.GONE, dialog.findViewById<TextView>(ViewIds.button_negative).visibility)
        dialog.click(ViewIds.button_positive)
        val store = splash.nextIntent()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button starts a view intent on the store page for the app.
        assertEquals("market://details?id=global.maplink.and_pru", store.dataString)
    }
}
