package app.codeinput.presenter

import app.barcode.graphics.BarcodeTracker
import app.di.ViewIds
import global.maplink.and_pru.ui.screens.codeinput.barcode.BarcodeDetectorFragment
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.GraphicOverlayView

class BarcodeOverlayFactory<T>(private val fragment: BarcodeDetectorFragment) : b.c.a.a.n.d_2.a_2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun a(barcode: T): b.c.a.a.n.e_2<T> {
        // Looked up on each call, so the fragment's view must already exist when a tracker is
        // created; requireView throws otherwise.
        val cameraOverlay: GraphicOverlayView = fragment.requireView().findViewById(ViewIds.barcode_graphic_overlay)
        return BarcodeTracker(
            cameraOverlay,
            fragment.onBarcodeCallback
        ) as b.c.a.a.n.e_2<T>
    }

}
