/*
 * Runs the code-input screen, where a pickup code is either typed into a text field or read by a
 * child barcode detector fragment. Both paths call the presenter's submit with the server date.
 * The presenter answers with events, which handle turns into a result card that a main-thread
 * handler hides after a delay. onViewCreated must create hideCardAction before any event reaches
 * scheduleCardHide, and onDestroyView clears any hide still pending. When camera permission is
 * missing it is requested, and scanning starts again once it is granted.
 */
package app.codeinput.presenter

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.base.BaseViewModel
import app.db.operation.ManualPickupOperationModelImp
import app.di.ViewIds
import app.domain.operation.OperationManualPickupUseCase
import app.domain.operation.OperationPickupUseCase
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.usecase.depot.DepotArrivalUseCase
import app.usecase.depot.DepotDepartureUseCase
import app.usecase.depot.MissingDepotsUseCase
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputEditText
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.codeinput.barcode.BarcodeDetectorFragment
import java.lang.ref.WeakReference

class CodeInputFragment : BaseFragment() {
    companion object {

        /**
         * How long the result card stays visible after the latest result; each new result restarts
         * this wait.
         */
        private const val HIDE_CARD_DELAY_MS = 3000L

        fun newInstance(): CodeInputFragment = CodeInputFragment()

    }

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread; the handler lives as
     * long as the fragment, not the view.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set in onViewCreated; calling scheduleCardHide before that throws because the lateinit is
     * still unset.
     */
    private lateinit var hideCardAction: HideCardRunnable
    override fun getLayoutId(): Int = R.layout.screen_barcode

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, so no hide runs after the view
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun createViewModel(): BaseViewModel<CodeInputEvent> {
        // The lambda builds the repositories from the application's local and remote data sources
        // and wires them into the manual pickup use case and presenter; it is handed to the
        // provider helper rather than run here.
        val creator = {
            val operationRepository = OperationRepository(
                application.localDataSource.getOperationDao(),
                application.getRemoteDataSource().operationsApiService
            )
            val depotRepository = DepotRepository(
                application.localDataSource.getDepotListDao(),
                application.localDataSource.getDepotExecutionDao(),
                application.getRemoteDataSource().depotApiService
            )
            CodeInputPresenter(
                OperationManualPickupUseCase(
                    operationRepository,
                    depotRepository,
                    OperationPickupUseCase(operationRepository),
                    MissingDepotsUseCase(depotRepository),
                    DepotArrivalUseCase(depotRepository),
                    DepotDepartureUseCase(
                        depotRepository,
                        operationRepository,
                        application.workManagerScheduler
                    )
                )
            )
        }
        // The view model is fetched by CodeInputPresenter's class, which is why callers cast
        // viewModel back to CodeInputPresenter before calling submit.
        return PruApplication.instance.viewModelProviderHelper.provideViewModelForFragment(this, creator).get(CodeInputPresenter::class.java)
    }

    private fun scheduleCardHide() {
        // Removing first leaves only the newest hide pending: a result at 0 ms and another at 2000
        // ms hide the card at 5000 ms, not at 3000 ms.
        handler.removeCallbacks(hideCardAction)
        handler.postDelayed(hideCardAction, HIDE_CARD_DELAY_MS)
    }

    private fun startScanning() {
        // Without camera permission it requests it with code 102 and stops;
        // onRequestPermissionsResult calls back into this method on a grant.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 102)
            return
        }

        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        // 0 means Google Play services are available
        if (code == 0) {
            // If the detector child fragment is missing, the ?. call skips the wiring and scanned
            // codes are never submitted.
            val screenFragment = childFragmentManager.findFragmentById(R.id.barcode_detector_fragment) as BarcodeDetectorFragment?
            screenFragment?.setOnBarcodeCallback { value ->
                (viewModel as CodeInputPresenter).submit(value, getServerDate())
            }
        } else {
            // For any other status, shows the Play services error dialog for that status, with
            // request code 100 and no cancel listener.
            GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), code, 100, null).show()
        }
    }

    override fun handle(event: Any) {
        // Any event that is not a CodeInputEvent makes this cast throw ClassCastException.
        event as CodeInputEvent
        when (event) {
            is CodeInputEvent.OperationPickedUp -> {
                val barcodeCardIcon = requireView().findViewById<ImageView>(ViewIds.barcode_read_card_icon)
                barcodeCardIcon.setImageResource(R.drawable.icon_box_light)

                val barcodeCardTitle = requireView().findViewById<TextView>(ViewIds.barcode_read_card_title)

                // The cast expects a ManualPickupOperationModelImp; any other PickupOperation type
                // throws here.
                val operation = event.pickedUpOperation as ManualPickupOperationModelImp
                barcodeCardTitle.text = operation.code

                // A dash joins the depot and client names only when both exist: depot "A" and
                // client "B" give "A-B", a client alone gives "B", and neither gives empty text.
                val messageStringBuilder = StringBuilder("")

                operation.depotName?.apply {
                    messageStringBuilder.append(operation.depotName)
                }
                operation.clientName?.apply {
                    messageStringBuilder.append(("${if (messageStringBuilder.isNotEmpty()) "-" else ""}${operation.clientName}"))
                }

                val barcodeCardSubtitle = requireView().findViewById<TextView>(
                    ViewIds.barcode_read_card_message
                )

                barcodeCardSubtitle.text = messageStringBuilder

                val barcodeCard = requireView().findViewById<ConstraintLayout>(ViewIds.barcode_read_card)
                barcodeCard.visibility = View.VISIBLE

                scheduleCardHide()

            }
            is CodeInputEvent.OperationPickupFailed -> {
                val barcodeCardIcon = requireView().findViewById<ImageView>(ViewIds.barcode_read_card_icon)
                barcodeCardIcon.setImageResource(R.drawable.ic_circle_cancel)

                val barcodeCardTitle = requireView().findViewById<TextView>(ViewIds.barcode_read_card_title)
                barcodeCardTitle.text = event.code

                val barcodeCardSubtitle = requireView().findViewById<TextView>(ViewIds.barcode_read_card_message)
                barcodeCardSubtitle.setText(R.string.code_input_pickup_error_message)

                val barcodeCard = requireView().findViewById<ConstraintLayout>(ViewIds.barcode_read_card)
                barcodeCard.visibility = View.VISIBLE

                scheduleCardHide()
            }
            // Reset is posted for unexpected failures, so the generic error dialog is shown
            // instead of the card.
            CodeInputEvent.Reset -> {
                showUnknownErrorDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pickupCodeTextInput =
            requireView().findViewById<TextInputEditText>(ViewIds.barcode_text_input)
        // On the keyboard's Done action the field's current text is submitted; returning false
        // leaves the default editor handling in place.
        pickupCodeTextInput.setOnEditorActionListener { _, id: Int, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val code =
                    requireView().findViewById<TextInputEditText>(ViewIds.barcode_text_input)
                (viewModel as CodeInputPresenter).submit(code.text.toString(), getServerDate())
            }

            false
        }

        // The card is held only weakly, so a pending hide does not keep a destroyed view alive.
        hideCardAction = HideCardRunnable(
            WeakReference(requireView().findViewById<ConstraintLayout>(ViewIds.barcode_read_card))
        )

        startScanning()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked, since only one permission is requested; an empty
        // array, as on a cancelled request, is logged like a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else {
            "Permission not granted: results len = ${grantResults.size} Result code = ${grantResults.firstOrNull()}".also {
                app.logging2.Timber.e(it)
            }
        }
    }
}
