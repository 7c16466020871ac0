/*
 * Draws one detected barcode on the camera overlay as a white outlined rectangle with a 4-pixel
 * stroke. The tracker swaps the barcode in through setBarcode, and draw reduces its corner points
 * to an axis-aligned box, translates the edges and strokes it; a null barcode draws nothing.
 */
package app.barcode.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import global.maplink.and_pru.ui.screens.codeinput.barcode.camera.GraphicOverlayView

class BarcodeGraphic(overlay: GraphicOverlayView, private var barcode: FirebaseVisionBarcode?) : GraphicOverlayView.Graphic(overlay) {
    private val paint: Paint = Paint()

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = BARCODE_STROKE_WIDTH;
    }

    fun setBarcode(barcode: FirebaseVisionBarcode?) {
        this.barcode = barcode
    }

    override fun draw(canvas: Canvas) {
        barcode?.let { barcode ->
            val boundingBox = barcode.cornerPoints
            var left = Integer.MAX_VALUE
            var top = Integer.MAX_VALUE
            var right = Integer.MIN_VALUE
            var bottom = Integer.MIN_VALUE
            // The box is the min and max of the corner coordinates: corners (10,20), (50,15),
            // (55,60), (8,58) give left 8, top 15, right 55, bottom 60.
            for (index in boundingBox.indices) {
                val coordinate = boundingBox[index]
                left = Math.min(left, coordinate.x)
                right = Math.max(right, coordinate.x)
                top = Math.min(top, coordinate.y)
                bottom = Math.max(bottom, coordinate.y)
            }
            val boxRect = Rect(left, top, right, bottom)
            val rect = RectF(boxRect)
            // Corner points are in detector image coordinates, so each edge goes through
            // translateX or translateY before drawing.
            rect.left = translateX(rect.left)
            rect.top = translateY(rect.top)
            rect.right = translateX(rect.right)
            rect.bottom = translateY(rect.bottom)
            canvas.drawRect(rect, paint)
        }
    }

    companion object {
        private const val BARCODE_STROKE_WIDTH = 4.0f;
    }
}
