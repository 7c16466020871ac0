/*
 * Connects Mobile Vision tracking callbacks to the overlay: the first sighting of a barcode
 * reports its raw value through callback and adds a BarcodeGraphic, updates replace the drawn
 * barcode, a missed frame hides it and completion removes it.
 */
package app.barcode.graphics

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.GraphicOverlayView

class BarcodeTracker(private val overlay: GraphicOverlayView, private val callback: (String) -> Unit) : Tracker<FirebaseVisionBarcode>() {

    /**
     * Assigned only in onNewItem, so onUpdate, onMissing and onDone depend on it having run first.
     */
    lateinit var graphic: BarcodeGraphic

    override fun onNewItem(index: Int, item: FirebaseVisionBarcode) {
        item.rawValue?.let { code ->
            callback.invoke(code)
        }

        graphic = BarcodeGraphic(overlay, item)
        overlay.add(graphic)
    }

    override fun onUpdate(detectionResults: Detector.Detections<FirebaseVisionBarcode>, item: FirebaseVisionBarcode) {
        graphic.setBarcode(item)
        overlay.postInvalidate()
    }

    override fun onMissing(detectionResults: Detector.Detections<FirebaseVisionBarcode>) {
        graphic.setBarcode(null)
        overlay.postInvalidate()
    }

    override fun onDone() {
        overlay.remove(graphic)
    }
}
