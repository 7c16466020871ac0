/*
 * Drives the code-input screen end to end under Robolectric against the test Backend rule, typing
 * or scanning a code and checking the result card, the local Operations row and the server state.
 * Each test signs in and runs a blocking operations sync first, so the screen opens on a filled
 * local database. The local status changes as soon as the card shows, while the server catches up
 * later, so server checks wait longer. One test then empties the bag and checks the row is gone
 * both locally and on screen.
 */
package app.codeinput

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.barcode.graphics.BarcodeDetectorProcessor
import app.codeinput.presenter.BarcodeOverlayFactory
import app.codeinput.presenter.CodeInputFragment
import app.codeinput.presenter.CodeInputPresenter
import app.di.ViewIds
import app.domain.operation.SyncOperationsUseCase
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OrdersSyncRepository
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.MultiProcessor
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.codeinput.CodeInputActivity
import global.maplink.and_pru.ui.screens.codeinput.barcode.BarcodeDetectorFragment
import global.maplink.and_pru.ui.screens.orderslist.OrdersListActivity
import io.reactivex.Completable
import org.junit.Assert.assertEquals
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
import testing.signIn
import testing.size
import testing.startWorkManager
import testing.text
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CodeInputTest {

    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication() as PruApplication
    /**
     * Reads one row's status straight from the database; returns null when no row matches, which
     * is how a deleted operation is detected.
     */
    private fun status(id: String) = app.localDataSource.database.openHelper.readableDatabase
        .query("SELECT status FROM Operations WHERE id = '$id'").use { if (it.moveToFirst()) it.getString(0) else null }

    @Before
    fun start() {
        app.startWorkManager()
        signIn("hub-centro")
    }

    /**
     * Signs in to the given hub, then syncs operations and depots to completion so later screens
     * read a ready local database rather than racing the first sync.
     */
    private fun signIn(hubId: String) {
        app.signIn("ready", hubId)
        val local = app.localDataSource
        val remote = app.getRemoteDataSource()
        SyncOperationsUseCase(OrdersSyncRepository(local.getSyncDatetimesDao()), OperationRepository(local.getOperationDao(), remote.operationsApiService),
            DepotRepository(local.getDepotListDao(), local.getDepotExecutionDao(), remote.depotApiService)).execute().blockingAwait()
    }

    private fun screen() = Robolectric.buildActivity(CodeInputActivity::class.java).setup().get()

    /**
     * Fills the code field and fires the keyboard's done action, which is how the screen takes a
     * typed code.
     */
    private fun CodeInputActivity.submit(code: String) = findViewById<TextView>(ViewIds.barcode_text_input).run {
        setText(code)
        onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun CodeInputActivity.card(): View = findViewById(ViewIds.barcode_read_card)

    @Test
    fun aTypedCodeIsPickedUpIntoTheBag() {
        val screen = screen()
        // Robolectric has no camera, so the screen must show its no-camera view and rely on typed
        // input.
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.barcode_camera_not_available).visibility)
        screen.submit("C1005")
        waitUntil { screen.card().visibility == View.VISIBLE }
        assertEquals("C1005", screen.card().text(ViewIds.barcode_read_card_title))
        assertEquals("Burger Station-Tomas B.", screen.card().text(ViewIds.barcode_read_card_message))
        // The local row is already updated when the card appears; the server state is only checked
        // after this, with a longer wait.
        assertEquals("en_route", status("op-c-005"))
        waitUntil(20_000) { backend.server.operationState("op-c-005") == "enRoute" }
        // Emptied at once, while the bag screen's own refresh is still in flight.
        val orders = Robolectric.buildActivity(OrdersListActivity::class.java).setup().get()
        // Page 1 of the pager is the bag tab.
        orders.findViewById<ViewPager>(ViewIds.tabs_app_bar_view_pager).currentItem = 1
        orders.findViewById<View>(ViewIds.bag_emtpy_button).performClick()
        orders.dialog().click(ViewIds.button_positive)
        waitUntil { backend.server.operationState("op-c-005") == "onHub" }
        // Lets the bag screen's in-flight refresh finish, so the next check would catch rows that
        // refresh might bring back.
        Thread.sleep(500)
        // Null status means the row was deleted locally; both the database and the list must end
        // up empty.
        waitUntil { status("op-c-005") == null && orders.findViewById<RecyclerView>(ViewIds.bag_recycler_view).size() == 0 }
    }

    @Test
    fun aCodeWithoutClientNameIsPickedUpWithTheDepotNameAlone() {
        // Signs in again, so this test runs against the other hub's operations instead of the one
        // chosen in start().
        signIn("hub-norte")
        val screen = screen()
        screen.submit("N2002")
        waitUntil { screen.card().visibility == View.VISIBLE }
        assertEquals("N2002", screen.card().text(ViewIds.barcode_read_card_title))
        assertEquals("Green Bowl Salads", screen.card().text(ViewIds.barcode_read_card_message))
        assertEquals("en_route", status("op-n-002"))
        waitUntil(20_000) { backend.server.operationState("op-n-002") == "enRoute" }
    }

    @Test
    fun anUnknownCodeShowsTheNotFoundCard() {
        val screen = screen()
        screen.submit("NOPE")
        waitUntil { screen.card().visibility == View.VISIBLE }
        assertEquals("NOPE", screen.card().text(ViewIds.barcode_read_card_title))
        assertEquals(app.getString(R.string.code_input_pickup_error_message), screen.card().text(ViewIds.barcode_read_card_message))
    }

    @Test
    fun aScannedBarcodeReachesTheSamePickup() {
        val screen = screen()
        // The scanner fragment sits inside the code-input fragment, so it is looked up through
        // that fragment's child manager.
        val codeInput = screen.supportFragmentManager.fragments.first { it is CodeInputFragment } as CodeInputFragment
        val scanner = codeInput.childFragmentManager.findFragmentById(R.id.barcode_detector_fragment) as BarcodeDetectorFragment
        // What the screen wires once the camera may be used (not under Robolectric: no camera, no Play services).
        scanner.setOnBarcodeCallback { (codeInput.viewModel as CodeInputPresenter).submit(it, codeInput.getServerDate()) }
        val processor = BarcodeDetectorProcessor(FirebaseVision.getInstance().visionBarcodeDetector)
        // Detected barcodes go through a MultiProcessor built from an overlay factory that is
        // given the scanner fragment, so results reach the callback set above.
        processor.setProcessor(MultiProcessor.Builder(BarcodeOverlayFactory<FirebaseVisionBarcode>(scanner)).build())
        // Draws the code as a 400 by 120 CODE_128 bit matrix.
        val printed = MultiFormatWriter().encode("C1001", BarcodeFormat.CODE_128, 400, 120)
        val bitmap = Bitmap.createBitmap(printed.width, printed.height, Bitmap.Config.ARGB_8888)
        // Copies the matrix into a bitmap pixel by pixel, set bits black and clear bits white, so
        // the detector sees a printed barcode.
        for (x in 0 until printed.width) for (y in 0 until printed.height) bitmap.setPixel(x, y, if (printed[x, y]) Color.BLACK else Color.WHITE)
        // Feeds the frame on an IO thread and blocks until the call returns.
        Completable.fromAction { processor.receiveFrame(Frame.Builder().setBitmap(bitmap).build()) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // Waits for both the card and the local status, since either may land first.
        waitUntil { screen.card().visibility == View.VISIBLE && status("op-c-001") == "en_route" }
        assertEquals("C1001", screen.card().text(ViewIds.barcode_read_card_title))
    }
}
