package app.barcode.graphics

import b.c.a.a.n.e_2
import b.c.c.h.a.a.a_2
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.GraphicOverlayView

/**
 * graphic is only assigned in the first override, and the other three read it, so they must not
 * run before it.
 */
class BarcodeTracker(private val overlay: GraphicOverlayView, private val callback: (String) -> Unit) : e_2<a_2>() {

    lateinit var graphic: BarcodeGraphic

    override fun a(index: Int, item: a_2) {
        item.a()?.let { code ->
            callback.invoke(code)
        }

        graphic = BarcodeGraphic(overlay, item)
        overlay.add(graphic)
    }

    override fun a(detectionResults: b.c.a.a.n.b_2.a_2<a_2>, item: a_2) {
        graphic.setBarcode(item)
        overlay.postInvalidate()
    }

    override fun a(detectionResults: b.c.a.a.n.b_2.a_2<a_2>) {
        graphic.setBarcode(null)
    }

    override fun a() {
        overlay.remove(graphic)
    }
}
