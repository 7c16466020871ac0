/*
 * Shows a camera preview and runs Firebase barcode detection on its frames. Nothing camera-related
 * is built until setOnBarcodeCallback is called. That call builds the detector chain and
 * CameraSource, then calls startCamera, which hands the source to the CameraPreviewView and
 * switches between the preview and the "not available" text. The lifecycle methods then drive the
 * source: onResume restarts it only after one successful start, onStop stops the preview, and
 * onDestroy releases the source.
 */
package global.maplink.and_pru.ui.screens.codeinput.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.ViewIds
import app.codeinput.presenter.BarcodeOverlayFactory
import app.barcode.graphics.BarcodeDetectorProcessor
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import global.maplink.and_pru.R
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.CameraPreviewView
import app.logging2.Timber
import java.io.IOException

/**
 * Barcode detector fragment, containing the camera preview.
 */
class BarcodeDetectorFragment : Fragment() {
    private var cameraSource: CameraSource? = null
    private var cameraStarted: Boolean = false
    /**
     * Reading this before setOnBarcodeCallback throws UninitializedPropertyAccessException, and
     * the private setter leaves that method as the only way to set it.
     */
    lateinit var onBarcodeCallback: (String) -> Unit
        private set


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_barcode_detector_fragment, container, false)
    }

    /**
     * Must run after onCreateView, because startCamera calls requireView, which throws when there
     * is no view.
     */
    fun setOnBarcodeCallback(callback: (String) -> Unit) {
        onBarcodeCallback = callback

        val barcodeDetector = FirebaseVision.getInstance().visionBarcodeDetector
        val detector = BarcodeDetectorProcessor(barcodeDetector)
        // MultiProcessor makes one tracker per detected barcode from the factory, which receives
        // this fragment.
        detector.setProcessor(MultiProcessor.Builder(BarcodeOverlayFactory<FirebaseVisionBarcode>(this)).build())
        cameraSource = CameraSource.Builder(context, detector)
                .setRequestedPreviewSize(CAMERA_PREVIEW_WIDTH, CAMERA_PREVIEW_HEIGHT)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(CAMERA_FPS)
                .setAutoFocusEnabled(CAMERA_AUTOFOCUS)
                .build()

        startCamera()
    }

    fun startCamera() {
        // When the source is null, because it was never built or an earlier start failed, this
        // does nothing.
        cameraSource?.let { source ->
            try {
                requireView().findViewById<TextView>(ViewIds.barcode_camera_not_available).visibility = View.GONE
                requireView().findViewById<CameraPreviewView>(ViewIds.barcode_camera_preview).apply {
                    visibility = View.VISIBLE
                    startWithOverlay(source, requireView().findViewById(ViewIds.barcode_graphic_overlay))
                }
                cameraStarted = true

            } catch (e: IOException) {
                // On failure the source is released and cleared, so later calls do nothing and the
                // user sees the "not available" text instead of the preview.
                Timber.e(e, "Unable to start camera source.")
                cameraSource?.release()
                cameraSource = null
                cameraStarted = false
                requireView().findViewById<TextView>(ViewIds.barcode_camera_not_available).visibility = View.VISIBLE
                requireView().findViewById<CameraPreviewView>(ViewIds.barcode_camera_preview).visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // cameraStarted is true only after a successful start, so a resume before
        // setOnBarcodeCallback does not try to start the camera.
        if (cameraStarted) {
            startCamera()
        }
    }

    override fun onStop() {
        // Stops the camera without releasing it, so onResume can start the same source again; the
        // safe call skips this when no view exists.
        view?.findViewById<CameraPreviewView>(ViewIds.barcode_camera_preview)?.apply {
            stopPreview()
        }

        super.onStop()
    }

    /**
     * The view is gone by now, so the fragment releases its own CameraSource, which the preview
     * view holds too.
     */
    override fun onDestroy() {
        cameraSource?.apply {
            release()
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Camera settings
        private const val CAMERA_PREVIEW_WIDTH = 1600
        /**
         * CameraSource uses the supported preview size nearest to this 1600 by 1600 request.
         */
        private const val CAMERA_PREVIEW_HEIGHT = 1600
        /**
         * Requests about one camera frame per second.
         */
        private const val CAMERA_FPS = 1.0f
        private const val CAMERA_AUTOFOCUS = false
    }
}
