package app.repository

import android.content.Intent
import app.api.common.BaseRequest
import app.auth.LoginUseCase
import app.auth.UserLoginData
import app.auth.session.PrefSession
import app.di.AppSchedulers
import app.domain.operation.OperatorUseCase
import app.domain.operation.SyncOperationsUseCase
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.services.ForegroundSyncService
import global.maplink.and_pru.ui.screens.login.LoginActivity
import global.maplink.and_pru.ui.screens.splash.SplashActivity
import global.maplink.and_pru.usecases.operator.InvalidCredentialsException
import global.maplink.and_pru.usecases.operator.OperatorBlockedTemporarilyException
import global.maplink.and_pru.usecases.operator.OperatorCannotAccessToolException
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
import testing.signIn
import testing.startProcessLifecycle
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class RemoteApiTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    private val remote get() = app.getRemoteDataSource()
    private val local get() = app.localDataSource
    /**
     * Each call builds a new repository over the same DAOs and services, so repositories from two
     * calls share their stored data.
     */
    private fun operations() = OperationRepository(local.getOperationDao(), remote.operationsApiService)
    private fun depots() = DepotRepository(local.getDepotListDao(), local.getDepotExecutionDao(), remote.depotApiService)

    @Test
    fun loginStoresTheSessionAndTheOperator() {
        app.signIn("ready")
        assertTrue(backend.server.sessionOpen(local.getSessionDao().session.userSession))
        // The DAO read is subscribed on the app's IO scheduler and blocked on, so the test thread
        // waits for the stored operator id.
        assertEquals("op-101", local.getOperatorDao().getOperatorId().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
    }

    @Test
    fun failedLoginsGiveTheirExceptions() {
        val login = LoginUseCase(SessionRepository(local.getSessionDao()), remote.userApiService, OperatorRepository(local.getOperatorDao()))
        // execute gives a Completable, and blockingGet returns the error it ended with, or null on
        // success; the !! turns an unexpected success into a failure of this test.
        fun failure(username: String, password: String = "pickup123") =
            login.execute(UserLoginData(username, password)).blockingGet()!!::class
        // A wrong password for an existing user and an unknown username both end in the same
        // exception.
        assertEquals(InvalidCredentialsException::class, failure("ready", "wrong"))
        assertEquals(InvalidCredentialsException::class, failure("nobody"))
        assertEquals(OperatorBlockedTemporarilyException::class, failure("blocked"))
        assertEquals(OperatorCannotAccessToolException::class, failure("noaccess"))
        // None of the four failures leaves a session stored.
        assertNull(local.getSessionDao().session.userSession)
    }

    @Test
    fun theVersionCheckTellsTheCurrentAndTheRequiredUpdate() {
        val versions = CheckVersionRepository(remote.checkVersionService)
        // Checking the version 2.0.242 gives back that label with isEnabled false, while the older
        // 2.0.100 gets isEnabled true.
        val current = versions.checkVersion("2.0.242").blockingGet()
        assertEquals("2.0.242", current.label)
        assertFalse(current.isEnabled)
        assertTrue(versions.checkVersion("2.0.100").blockingGet().isEnabled)
    }

    @Test
    fun theHubListComesFromTheServer() {
        app.signIn("ready")
        // The ids are sorted before comparing, so the order the server lists hubs in does not
        // matter.
        val hubs = remote.logisticDomainApiService.getAvailable(BaseRequest()).map(ResponseUnwrapper).blockingGet()
        assertEquals(listOf("hub-centro", "hub-norte"), hubs.map { it.id }.sorted())
    }

    @Test
    fun theListingPagesPast25AndKeepsTheServerDateAsTheNextSince() {
        app.signIn("ready", "hub-centro")
        val syncDates = OrdersSyncRepository(local.getSyncDatetimesDao())
        SyncOperationsUseCase(syncDates, operations(), depots())
            .execute().blockingAwait()
        // Counts the rows that the sync wrote to RestaurantOperations; 28 is more than the 25 the
        // test's name pages past, so a sync that stops after one page fails here.
        val waiting = local.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM RestaurantOperations").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(28, waiting)
        val since = syncDates.getLastSyncDatetime().blockingGet()
        assertTrue(Math.abs(since.time - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun separateHandsOverAndRemovesTheOperations() {
        app.signIn("ready", "hub-centro")
        val repository = operations()
        // Loads the operator's operations into the local Operations table before one of them is
        // confirmed.
        OperatorUseCase(OperatorRepository(local.getOperatorDao()), repository, depots()).execute().blockingAwait()
        // Confirming op-c-101 hands it over: the server moves it to onHub and its local row goes
        // away.
        repository.confirmOperations(listOf("op-c-101")).blockingAwait()
        assertEquals("onHub", backend.server.operationState("op-c-101"))
        // Walks the cursor until moveToNext fails, collecting every remaining id in id order.
        val left = local.database.openHelper.readableDatabase.query("SELECT id FROM Operations ORDER BY id").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Cancelled operations only update rows already in the bag, so op-c-201/202 never arrive.
        assertEquals(listOf("op-c-102", "op-c-103"), left)
    }

    @Test
    fun anInvalidSessionReplyClearsTheSessionAndRestartsTheApp() {
        // The process lifecycle and a set-up LoginActivity make the app look as it does on screen
        // when the invalid-session reply arrives.
        startProcessLifecycle()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // A session that the server never issued, so the next authenticated call gets the
        // invalid-session reply.
        local.getSessionDao().saveSession(PrefSession("gone", "gone"))
        // blockingFirst only waits for the reply; clearing the session and restarting the app
        // happen as side effects of it.
        remote.userApiService.acceptGdpr(BaseRequest()).blockingFirst()
        assertNull(local.getSessionDao().session.userSession)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK means the restart drops the existing back stack.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The sync service may stop after the restart has started, so its stop is polled with
        // waitFor.
        assertEquals(ForegroundSyncService::class.java.name, waitFor { shadowOf(app).nextStoppedService }.component!!.className)
    }
}
