/*
 * Robolectric tests for the login, password recovery, password reset, GDPR, hub choice and router
 * screens, run against the server held by the Backend rule. The server's accounts behave according
 * to their username. Each test either logs in through the screen or calls app.signIn to start from
 * a stored session. It then acts on views, waits for a dialog, a started activity or a finished
 * result, and checks what the app stored.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import app.auth.session.PrefSession
import androidx.recyclerview.widget.RecyclerView
import app.di.AppSchedulers
import app.di.ViewIds
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.brametor.BrameTorActivity
import global.maplink.and_pru.ui.screens.fenrilia.FenriLiaActivity
import global.maplink.and_pru.ui.screens.gdpr.GdprActivity
import global.maplink.and_pru.ui.screens.home.HomeActivity
import global.maplink.and_pru.ui.screens.login.LoginActivity
import global.maplink.and_pru.ui.screens.milero.MileRoActivity
import global.maplink.and_pru.ui.screens.recoverpassword.RecoverPasswordActivity
import org.junit.Assert.assertEquals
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
import testing.signIn
import testing.text
import testing.type
import testing.waitFor
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * The getter is annotated so that JUnit sees the Kotlin property as a rule.
     */
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    private val operatorDao get() = app.localDataSource.getOperatorDao()

    /**
     * setup() takes the activity through create, start and resume, so its views are live before
     * the test acts on them.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The default password is one the server accepts for these accounts, and "wrong" is refused.
     */
    private fun login(username: String, password: String = "pickup123"): LoginActivity = open(LoginActivity::class.java).apply {
        window.decorView.type(ViewIds.edit_text_username, username)
        window.decorView.type(ViewIds.edit_text_password, password)
        window.decorView.click(ViewIds.login_signin_button)
    }

    /**
     * takeIf gives null until the activity is finishing, so the code is read only once the
     * activity has set its result.
     */
    private fun Activity.resultCode() = waitFor { shadowOf(this).resultCode.takeIf { isFinishing } }

    @Test
    fun loggingInStoresTheSessionAndOpensTheRouter() {
        app.localDataSource.database.openHelper.writableDatabase
        // A successful login leads to the router screen.
        assertEquals(FenriLiaActivity::class.java.name, login("ready").nextActivity())
        // The login stored the server's operator id; the DAO read runs on the IO scheduler and
        // blocks the test thread.
        assertEquals("op-101", operatorDao.getOperatorId().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        // The session id saved locally is one the server holds open.
        assertTrue(backend.server.sessionOpen(app.localDataSource.getSessionDao().session.userSession))
    }

    @Test
    fun failedLoginsShowTheirDialogs() {
        // Each failing account must show its own message and leave the sign-in button enabled for
        // another try.
        for ((username, message) in listOf("blocked" to R.string.too_many_attempts_login_message,
                "noaccess" to R.string.no_permissions_error, "nobody" to R.string.login_or_password_incorrect)) {
            val screen = login(username)
            assertEquals(app.getString(message), screen.dialog().text(ViewIds.message))
            assertTrue(screen.findViewById<View>(ViewIds.login_signin_button).isEnabled)
        }
        // A known account with the wrong password gets the same message as an unknown one.
        assertEquals(app.getString(R.string.login_or_password_incorrect), login("ready", "wrong").dialog().text(ViewIds.message))
    }

    @Test
    fun theRecoveryLinkOpensPasswordRecovery() {
        val login = open(LoginActivity::class.java)
        login.window.decorView.click(ViewIds.login_recover_password_button)
        assertEquals(RecoverPasswordActivity::class.java.name, login.nextActivity())
    }

    @Test
    fun recoveringAPasswordSendsTheMailOrSaysWhyNot() {
        fun recover(email: String) = open(RecoverPasswordActivity::class.java).apply {
            window.decorView.type(ViewIds.edit_text_email, email)
            window.decorView.click(ViewIds.recover_password_button)
        }
        val unknown = recover("who@pickup.example")
        assertEquals(app.getString(R.string.recover_password_operator_not_found_message), unknown.dialog().text(ViewIds.message))
        // An address the server does not know is reported, and the button is enabled again.
        assertTrue(unknown.findViewById<View>(ViewIds.recover_password_button).isEnabled)
        assertEquals(app.getString(R.string.recover_password_email_is_not_verified), recover("unverified@pickup.example").dialog().text(ViewIds.message))
        val sent = recover("ready@pickup.example")
        val success = sent.dialog()
        assertEquals(app.getString(R.string.recover_password_success_message), success.text(ViewIds.message))
        // Confirming the success dialog closes the recovery screen.
        success.click(ViewIds.button_positive)
        waitUntil { sent.isFinishing }
    }

    @Test
    fun theRouterChecksResetThenGdprThenHubThenOpensHome() {
        // Signs in with the account and the optional hub, then returns the name of the screen the
        // router opens.
        fun route(username: String, hub: String? = null): String {
            app.signIn(username, hub)
            return open(FenriLiaActivity::class.java).nextActivity()
        }
        // Each account stops at a different step: mustreset at the password reset, nogdpr at
        // consent, ready without a hub at hub choice, and ready with hub-centro reaches home.
        assertEquals(MileRoActivity::class.java.name, route("mustreset"))
        assertEquals(GdprActivity::class.java.name, route("nogdpr"))
        assertEquals(BrameTorActivity::class.java.name, route("ready"))
        assertEquals(HomeActivity::class.java.name, route("ready", "hub-centro"))
    }

    @Test
    fun aDeclinedStepClosesTheRouter() {
        app.signIn("nogdpr")
        val router = Robolectric.buildActivity(FenriLiaActivity::class.java).setup()
        // The router starts the GDPR screen for a result, and the test captures that request.
        val gdpr = waitFor { shadowOf(router.get()).nextStartedActivityForResult }
        // Code 2 is what the GDPR screen returns on decline, as
        // decliningGdprAsksAndEndsWithResult2 shows, and receiving it should make the router
        // finish.
        shadowOf(router.get()).receiveResult(gdpr.intent, 2, null)
        waitUntil { router.get().isFinishing }
    }

    @Test
    fun definingANewPasswordChecksItThenResetsIt() {
        app.signIn("mustreset")
        // The intent carries the reset token the server expects for this account.
        val screen = open(MileRoActivity::class.java, MileRoActivity.createIntent(app, "rst-7f3a9c"))
        fun submit(password: String, confirmation: String) = screen.window.decorView.run {
            type(ViewIds.edit_text_new_password, password)
            type(ViewIds.edit_text_confirm_password, confirmation)
            click(ViewIds.confirm_password_button)
        }
        // Both fields agree but the password is too short, so the length rule fails.
        submit("short", "short")
        assertEquals(app.getString(R.string.define_password_password_too_short), screen.dialog().text(ViewIds.message))
        screen.dialog().click(ViewIds.button_positive)
        // These passwords are long enough but unequal, so the match rule fails.
        submit("newpass1", "newpass2")
        assertEquals(app.getString(R.string.define_password_passwords_does_not_match), screen.dialog().text(ViewIds.message))
        submit("newpass1", "newpass1")
        // A valid pair resets the password on the server and ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, screen.resultCode())
        // After the reset, the stored reset token is gone, so the read comes back empty.
        assertTrue(operatorDao.getResetPasswordToken().subscribeOn(AppSchedulers.IO_SCHEDULER).isEmpty.blockingGet())
    }

    @Test
    fun aWrongTokenOrSessionIsRefused() {
        app.signIn("mustreset")
        fun reset(token: String) = open(MileRoActivity::class.java, MileRoActivity.createIntent(app, token)).apply {
            window.decorView.type(ViewIds.edit_text_new_password, "newpass1")
            window.decorView.type(ViewIds.edit_text_confirm_password, "newpass1")
            window.decorView.click(ViewIds.confirm_password_button)
        }
        val refused = reset("wrong")
        // A token the server does not accept gives the reset error, and the button stays usable.
        assertEquals(app.getString(R.string.define_password_error), refused.dialog().text(ViewIds.alertTitle))
        assertTrue(refused.findViewById<View>(ViewIds.confirm_password_button).isEnabled)
        // Swapping in a session the server never opened makes the valid token fail with the
        // session error instead.
        app.localDataSource.getSessionDao().saveSession(PrefSession("gone", "gone"))
        assertEquals(app.getString(R.string.invalid_session), reset("rst-7f3a9c").dialog().text(ViewIds.alertTitle))
    }

    @Test
    fun acceptingGdprRecordsItAndGoesOn() {
        app.signIn("nogdpr")
        val screen = open(GdprActivity::class.java)
        screen.window.decorView.click(ViewIds.gdpr_accept_button)
        // Accepting returns RESULT_OK, leaves the button enabled, and stores the operator as
        // having accepted.
        assertEquals(Activity.RESULT_OK, screen.resultCode())
        assertTrue(screen.findViewById<View>(ViewIds.gdpr_accept_button).isEnabled)
        assertTrue(operatorDao.getHasAcceptedGdpr().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
    }

    @Test
    fun decliningGdprAsksAndEndsWithResult2() {
        app.signIn("nogdpr")
        val screen = open(GdprActivity::class.java)
        screen.window.decorView.click(ViewIds.gdpr_decline_button)
        // In the refusal dialog, the negative button confirms the refusal.
        screen.dialog().click(ViewIds.button_negative)
        assertEquals(2, screen.resultCode())
    }

    @Test
    fun acceptAndContinueInTheRefusalDialogAccepts() {
        app.signIn("nogdpr")
        val screen = open(GdprActivity::class.java)
        screen.window.decorView.click(ViewIds.gdpr_decline_button)
        screen.dialog().click(ViewIds.button_positive)
        assertEquals(Activity.RESULT_OK, screen.resultCode())
    }

    @Test
    fun choosingAHubSelectsItOnTheServerAndStoresIt() {
        app.signIn("ready")
        // The token is kept here to show that choosing a hub replaces it.
        val tokenBefore = app.localDataSource.getSessionDao().session.authToken
        val screen = open(BrameTorActivity::class.java)
        val list = screen.findViewById<RecyclerView>(ViewIds.logistic_domain_selection_recycler_view)
        // The server offers two hubs, and the search must narrow them to one.
        waitUntil { list.adapter!!.itemCount == 2 }
        screen.window.decorView.type(ViewIds.logistic_domain_selection_search, "norte")
        waitUntil { list.adapter!!.itemCount == 1 }
        // The holder is null until the list has laid out its first row.
        val row = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }
        row.findViewById<android.view.View>(ViewIds.logistic_domain_text_view).performClick()
        val confirm = screen.dialog()
        // The confirmation names the hub as the server calls it.
        assertEquals(app.getString(R.string.logistic_domain_selection_confirm_dialog_message, "Norte Hub"), confirm.text(ViewIds.message))
        confirm.click(ViewIds.button_positive)
        assertEquals(Activity.RESULT_OK, screen.resultCode())
        // Selecting the hub swapped the stored auth token that SessionInterceptor sends.
        assertTrue(app.localDataSource.getSessionDao().session.authToken != tokenBefore)
        // observeForever keeps the LiveData active so that it loads a value for waitFor to read.
        val status = operatorDao.getOperatorStatus().also { it.observeForever { } }
        // The operator row now holds the id of the chosen hub.
        assertEquals("hub-norte", waitFor { status.value }.logisticDomain!!.id)
    }
}
