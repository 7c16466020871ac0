/*
 * Tests the Room-backed local store directly: schema identity and version, operator replacement
 * and flags, the restaurant and bag views, depot cascades, clearing data, and migrating a version
 * 11 database to 12. Reads and writes go through the DAOs on the IO scheduler, while checks often
 * read the SQLite database raw with count(). seed() builds a fixed set of two depots and six
 * operations in different statuses, so each test can predict which rows each view or DAO query
 * returns.
 */
package app.pru.localdata

import android.content.Context
import androidx.core.content.edit
import api.model.auth.LoginResponseOperatorImp
import app.db.operation.DbClearedOperation
import app.db.operation.DbOperation
import app.db.operation.DbOperationPickUp
import app.db.time.EmbeddedServerDate
import app.depot.dao.DbDepot
import app.depot.dao.DbDepotExecution
import app.di.AppSchedulers
import app.logistic.response.LogisticDomainResp
import app.repository.OperatorRepository
import global.maplink.and_pru.PruApplication
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocalDataStoreTest {

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    private val store get() = app.localDataSource

    private fun db() = store.database.openHelper.writableDatabase
    /**
     * Reads the first column of the first row; every query passed here returns exactly one row.
     */
    private fun count(sql: String) = db().query(sql).use { it.moveToFirst(); it.getInt(0) }
    /**
     * Runs a block on the IO scheduler and waits for it, since Room refuses database work on the
     * main thread by default.
     */
    private fun io(block: () -> Unit) = Completable.fromAction(block).subscribeOn(AppSchedulers.IO_SCHEDULER).blockingAwait()

    /**
     * Code is "C-" plus the id, so "r1" has code "C-r1"; the date comes from the id's hash, giving
     * each id a fixed, distinct generation time.
     */
    private fun operation(id: String, status: String, depot: String = "d1") =
        DbOperation(id, "C-$id", depot, "client $id", status, Date(id.hashCode().toLong()), 1, 2)

    /**
     * Depot d1 gets r1, b1, b2, b3 and h1; d2 gets only r2. Statuses cover restaurant, en route,
     * cancelled and on hub.
     */
    private fun seed() = io {
        store.getDepotListDao().insertDepots(listOf(DbDepot("d1", "Depot one"), DbDepot("d2", "Depot two")))
        store.getOperationDao().saveOperations(
            listOf(operation("r1", "at_restaurant"), operation("r2", "at_restaurant", "d2"), operation("b1", "en_route"),
                operation("b2", "cancelled"), operation("b3", "cancelled"), operation("h1", "on_hub"))
        )
    }

    private val now = EmbeddedServerDate(Date(2000), Date(1000), true)

    @Test
    fun opensWithTheSchemaAndItsIdentityHash() {
        // The room master row must hold this schema's identity hash, the version must be 12, and
        // all eight tables and views must exist.
        assertEquals(1, count("SELECT COUNT(*) FROM room_master_table WHERE identity_hash = '3f3d6aa99b8a46d381301bfce9cdaaa9'"))
        assertEquals(12, db().version)
        assertEquals(8, count("SELECT COUNT(*) FROM sqlite_master WHERE name IN ('Operations','Operators','Depots','OperationPickUps','DepotExecutions','ClearedOperations','RestaurantOperations','BagOperations')"))
    }

    @Test
    fun anOperatorIsReplacedAndItsFlagsReadBack() {
        val repository = OperatorRepository(store.getOperatorDao())
        repository.insertOperator(LoginResponseOperatorImp("op-1", "Ana", "Silva", null, "ana", false, "reset", null, false)).blockingAwait()
        // The second insert replaces the first operator, so only op-2's values are read back.
        repository.insertOperator(LoginResponseOperatorImp("op-2", "Bea", "Lima", "b@x", "bea", true, null, null, false)).blockingAwait()
        val dao = store.getOperatorDao()
        assertEquals("op-2", dao.getOperatorId().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        assertTrue(dao.getHasAcceptedGdpr().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        // The first operator's reset token was replaced by the second's null, so the read is
        // empty.
        assertTrue(dao.getResetPasswordToken().subscribeOn(AppSchedulers.IO_SCHEDULER).isEmpty.blockingGet())
        // No hub has been selected yet, so the check yields 0; after the update below it yields 1.
        assertEquals(0, dao.checkSelectedLogisticDomainId().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        repository.updateOperator(LogisticDomainResp("hub-1", "Hub")).andThen(repository.setOperatorVisible(true)).blockingAwait()
        assertEquals(1, dao.checkSelectedLogisticDomainId().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        // LiveData only computes a value while observed, so an empty observer is attached before
        // waiting.
        val status = dao.getOperatorStatus().also { it.observeForever { } }
        val details = waitFor { status.value?.takeIf { it.isCheckedIn } }
        assertEquals("Bea", details.firstName)
        assertEquals("Hub", details.logisticDomain!!.name)
    }

    @Test
    fun theViewsListTheRestaurantAndBagOperations() {
        seed()
        // Marks b3 as cleared, which removes it from the bag view.
        io { store.getOperationDao().setResetCanceledId(DbClearedOperation("b3")) }
        assertEquals(2, count("SELECT COUNT(*) FROM RestaurantOperations"))
        val bag = store.getOperationDao().getBagOperations().subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet()
        // Bag is b1 plus the cancelled b2; h1, the restaurant operations and the cleared b3 stay
        // out.
        assertEquals(setOf("b1", "b2"), bag.map { it.id }.toSet())
        assertEquals(listOf("b2"), bag.filter { it.isCancelled }.map { it.id })
        // Wraps the plain DAO call in a Single so it runs on the IO scheduler.
        assertEquals(2, Completable.complete().toSingle { store.getOperationDao().countPendingOperations() }.subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet())
        assertEquals("r1", store.getOperationDao().findOperation("C-r1").subscribeOn(AppSchedulers.IO_SCHEDULER).blockingGet().id)
        // Passing the id "b1" rather than a code finds nothing.
        assertTrue(store.getOperationDao().findOperation("b1").subscribeOn(AppSchedulers.IO_SCHEDULER).isEmpty.blockingGet())
    }

    @Test
    fun theDepotListCarriesItsOperationsAndOpenVisit() {
        seed()
        // Opens a visit at d1 only.
        io { store.getDepotExecutionDao().insertExecution(DbDepotExecution(depotId = "d1", arrivalDatetime = now)) }
        val live = store.getDepotListDao().getDepotLists().also { it.observeForever { } }
        val lists = waitFor { live.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("d1", "d2"), lists.map { it.id })
        // d1 lists only r1; its other operations are not restaurant operations and so stay out.
        assertEquals(listOf("r1"), lists[0].operations.map { it.id })
        assertTrue(lists[0].hasDepotExecution)
        assertFalse(lists[1].hasDepotExecution)
    }

    @Test
    fun deletingADepotCascadesToItsVisitsAndPickups() {
        seed()
        io {
            store.getDepotExecutionDao().insertExecution(DbDepotExecution(depotId = "d1", arrivalDatetime = now))
            // Reads the new visit's id inside the same IO block, so the pickup below can reference
            // it.
            val id = store.getDepotExecutionDao().getOpenExecutionId("d1").blockingGet()
            store.getOperationDao().persistOperation(DbOperationPickUp("r1", now, id))
        }
        assertEquals(1, count("SELECT COUNT(*) FROM OperationPickUps"))
        // Deleting the depot with raw SQL must cascade to its visits and, through them, to its
        // pickups.
        db().execSQL("DELETE FROM Depots WHERE id = 'd1'")
        assertEquals(0, count("SELECT COUNT(*) FROM DepotExecutions"))
        assertEquals(0, count("SELECT COUNT(*) FROM OperationPickUps"))
        // The other depot's operation survives.
        assertEquals(1, count("SELECT COUNT(*) FROM Operations WHERE depot_id = 'd2'"))
    }

    @Test
    fun clearingAllDataKeepsOnlyTheServerDateReference() {
        seed()
        store.getSessionDao().saveAuthToken("token")
        store.getSyncDatetimesDao().syncDatetimesPref.edit(commit = true) { putLong("ORDERS_SYNC_DATETIME", 5L) }
        store.getCloudMessagingTokenDao().cloudMessagingTokenSharedPref.edit(commit = true) { putString("TOKEN", "t") }
        // Sets a value in every preference store, including the server clock offset.
        store.getServerClock().preferences.edit(commit = true) { putLong("SERVER_OFFSET", 7L) }
        store.clearLocalData().blockingAwait()
        // Sums both table counts, so 0 means both are empty.
        assertEquals(0, count("SELECT (SELECT COUNT(*) FROM Operations) + (SELECT COUNT(*) FROM Depots)"))
        for (name in listOf("PRU_AUTH_PREF", "SYNC_DATETIMES_PREF", "PRU_CLOUD_MESSAGING_TOKEN_PREF")) {
            assertTrue(name, app.getSharedPreferences(name, Context.MODE_PRIVATE).all.isEmpty())
        }
        // The server date reference is kept with its offset of 7.
        assertEquals(7L, app.getSharedPreferences("SERVER_DATE_REFERENCE_PREF", Context.MODE_PRIVATE).getLong("SERVER_OFFSET", 0))
    }

    @Test
    fun aVersion11DatabaseMigratesTo12() {
        seed()
        store.getSessionDao().saveAuthToken("kept")
        // Reshapes the database as version 11: an older bag view without was_cleared and an extra
        // table.
        db().apply {
            execSQL("DROP VIEW `BagOperations`")
            execSQL("CREATE VIEW `BagOperations` AS SELECT id, code FROM Operations")
            execSQL("CREATE TABLE `OperationSeparations` (`operation_id` TEXT NOT NULL PRIMARY KEY)")
            version = 11
        }
        // Closing lets the new store reopen the file and run the migration.
        store.database.close()
        val migrated = LocalDataStore(app)
        val db = migrated.database.openHelper.writableDatabase
        assertEquals(12, db.version)
        assertEquals(0, db.query("SELECT COUNT(*) FROM sqlite_master WHERE name = 'OperationSeparations'").use { it.moveToFirst(); it.getInt(0) })
        // After migration the bag view has was_cleared again; b1, b2 and b3 all count, since none
        // was cleared.
        assertEquals(3, db.query("SELECT COUNT(*) FROM BagOperations WHERE was_cleared = 0").use { it.moveToFirst(); it.getInt(0) })
        // The migration leaves the stored auth token in place.
        assertEquals("kept", migrated.getSessionDao().session.authToken)
    }
}
