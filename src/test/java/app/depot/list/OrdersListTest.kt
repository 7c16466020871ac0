/*
 * Exercises the orders list screen's pickup and bag tabs against the Backend rule, checking the
 * UI, local tables and views, and server state together. A depot visit is opened, one operation's
 * pickup toggled on, off and on, and the visit closed, which must move the operation into the bag
 * and onto the server. Bag tests hand over a single operation, see a refused hand-over keep its
 * row, and clear a locally seeded cancelled operation before emptying the rest.
 */
package app.depot.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.db.operation.DbOperation
import app.depot.dao.DbDepot
import app.di.AppSchedulers
import app.di.ViewIds
import global.maplink.and_pru.ui.components.TextToggleView
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.orderslist.OrdersListActivity
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Backend
import testing.click
import testing.dialog
import testing.row
import testing.signIn
import testing.startWorkManager
import testing.size
import testing.text
import testing.waitFor
import testing.waitUntil
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OrdersListTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    private val db get() = app.localDataSource.database.openHelper.readableDatabase
    /**
     * Collects the first column of every row in order; no rows gives an empty list.
     */
    private fun ids(sql: String) = db.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Before
    fun start() {
        app.startWorkManager()
        app.signIn("ready", "hub-centro")
    }

    private fun orders() = Robolectric.buildActivity(OrdersListActivity::class.java).setup().get()

    @Test
    fun arrivalPickupAndDepartureReachTheServer() {
        val depots = orders().findViewById<RecyclerView>(ViewIds.orders_list_pickup_recycler_view)
        // The signed-in hub has three depots.
        waitUntil { depots.size() == 3 }
        assertEquals("Burger Station", depots.row(0).text(ViewIds.depot_name))
        // First press of the row's action button opens a visit at that depot; the second press
        // below closes it.
        depots.row(0).click(ViewIds.depot_action_button)
        // Waits for the depot row's nested list to exist and hold rows, since it is only filled
        // after the visit opens.
        fun operations() = waitFor { depots.row(0).findViewById<RecyclerView?>(ViewIds.depot_active_operations)?.takeIf { it.size() > 0 } }
        // Looked up again on every use because rows can be rebound between clicks.
        fun pickupSwitch() = operations().row(0).findViewById<TextToggleView>(ViewIds.depot_operation_pickup_switch)
        // The depot's oldest restaurant operation, by generation time, is the one whose switch is
        // row 0.
        val picked = ids("SELECT id FROM RestaurantOperations WHERE depot_id = 'dep-c3' ORDER BY generation_datetime").first()
        // On, off, on: each click must add or remove exactly one OperationPickUps row and leave
        // the switch matching it.
        for (pickedUp in listOf(true, false, true)) {
            pickupSwitch().performClick()
            waitUntil { ids("SELECT operation_id FROM OperationPickUps") == (if (pickedUp) listOf(picked) else emptyList()) }
            waitUntil { pickupSwitch().isChecked == pickedUp }
        }
        depots.row(0).click(ViewIds.depot_action_button)
        // The upload happens in the background, so the server check gets a longer timeout.
        waitUntil(20_000) { backend.server.operationState(picked) == "enRoute" }
        assertEquals("op-101", backend.server.operationMessenger(picked))
        // Closing the visit removes its DepotExecutions row, and the picked operation then shows
        // in the bag view.
        waitUntil { ids("SELECT id FROM DepotExecutions").isEmpty() }
        assertTrue(picked in ids("SELECT id FROM BagOperations"))
    }

    /**
     * Opens a fresh orders screen on page 1, the bag tab, and returns its list.
     */
    private fun bag(): RecyclerView {
        val orders = orders()
        orders.findViewById<ViewPager>(ViewIds.tabs_app_bar_view_pager).currentItem = 1
        return orders.findViewById(ViewIds.bag_recycler_view)
    }

    @Test
    fun theBagIsRefreshedAndAnOperationHandedOver() {
        val bag = bag()
        waitUntil { bag.size() == 3 }
        assertEquals("C1101", bag.row(0).text(ViewIds.bag_operation_code))
        bag.row(0).click(ViewIds.bag_operation_action_button)
        (bag.context as OrdersListActivity).dialog().click(ViewIds.button_positive)
        waitUntil { bag.size() == 2 }
        assertEquals("onHub", backend.server.operationState("op-c-101"))
    }

    @Test
    fun aRefusedHandOverShowsTheErrorAndKeepsTheOperation() {
        val bag = bag()
        waitUntil { bag.size() == 3 }
        // The server already has the operation on hub, so the hand-over below is refused.
        backend.server.setOperationState("op-c-101", "onHub")
        bag.row(0).click(ViewIds.bag_operation_action_button)
        val activity = bag.context as OrdersListActivity
        activity.dialog().click(ViewIds.button_positive)
        // The error arrives as a tagged dialog fragment; the test waits for its unknown-error
        // title.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ALERT_DIALOG_TAG")?.view?.text(ViewIds.alertTitle) == app.getString(R.string.error_dialog_unknown_error_title) }
        // The refused operation must still be in the local table.
        assertEquals(listOf("op-c-101"), ids("SELECT id FROM Operations WHERE id = 'op-c-101'"))
    }

    @Test
    fun aCancelledOperationIsClearedAndTheRestOfTheBagEmptied() {
        // op-c-201 was en route in this bag when the server cancelled it.
        Completable.fromAction {
            // Seeds a depot and an en-route operation on the IO scheduler before the screen opens.
            app.localDataSource.getDepotListDao().insertDepots(listOf(DbDepot("dep-c2", "Sushi Garden")))
            app.localDataSource.getOperationDao().saveOperations(listOf(DbOperation("op-c-201", "C1201", "dep-c2", "Paula J.", "en_route", Date(), 3, 2)))
        }.subscribeOn(AppSchedulers.IO_SCHEDULER).blockingAwait()
        val bag = bag()
        // The bag shows four rows only after the refresh has marked the seeded operation cancelled
        // locally.
        waitUntil { bag.size() == 4 && ids("SELECT status FROM Operations WHERE id = 'op-c-201'") == listOf("cancelled") }
        // Row order is not fixed, so the cancelled code is searched among the four rows; first()
        // throws if it is absent.
        val cancelled = (0 until 4).first { bag.row(it).text(ViewIds.bag_operation_code) == "C1201" }
        // Clearing a cancelled operation removes only its row, leaving the three server
        // operations.
        bag.row(cancelled).click(ViewIds.bag_operation_action_button)
        waitUntil { bag.size() == 3 }
        (bag.rootView.findViewById<android.view.View>(ViewIds.bag_emtpy_button)).performClick()
        (bag.context as OrdersListActivity).dialog().click(ViewIds.button_positive)
        // Emptying the bag hands every remaining operation over on the server before the list
        // empties.
        waitUntil { listOf("op-c-101", "op-c-102", "op-c-103").all { backend.server.operationState(it) == "onHub" } }
        waitUntil { bag.size() == 0 }
    }
}
