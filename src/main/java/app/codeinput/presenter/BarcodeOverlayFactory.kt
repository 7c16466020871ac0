/*
 * Creates one tracker for each barcode the vision MultiProcessor detects. Each tracker draws on
 * the fragment's graphic overlay and reports through the fragment's current barcode callback.
 */
package app.codeinput.presenter

import app.barcode.graphics.BarcodeTracker
import app.di.ViewIds
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import global.maplink.and_pru.ui.screens.codeinput.barcode.BarcodeDetectorFragment
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.GraphicOverlayView

class BarcodeOverlayFactory<T>(private val fragment: BarcodeDetectorFragment) : MultiProcessor.Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun create(barcode: T): Tracker<T> {
        // requireView throws if the fragment has no view at the moment the processor asks for a
        // tracker.
        val cameraOverlay: GraphicOverlayView = fragment.requireView().findViewById(ViewIds.barcode_graphic_overlay)
        return BarcodeTracker(
            cameraOverlay,
            fragment.onBarcodeCallback
        ) as Tracker<T>
    }

}
