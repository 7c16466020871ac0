/*
 * Draws a set of Graphic objects over the camera preview. setCameraInfo records the preview size
 * and facing. onDraw turns these into scale factors against this view's size, then draws every
 * graphic. Graphics map preview coordinates to view coordinates with translateX and translateY,
 * mirroring X for the front camera. All shared state is guarded by lock, so graphics can be added
 * or removed from other threads while drawing.
 */
package global.maplink.and_pru.ui.screens.codeinput.barcode.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.vision.CameraSource

class GraphicOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    private var widthScale: Float = 1.0f
    private var heightScale: Float = 1.0f
    /**
     * Adding the same graphic twice keeps one copy, and the drawing order is not fixed.
     */
    private val graphics = HashSet<Graphic>()
    private val lock = Any()
    private var facing = CameraSource.CAMERA_FACING_BACK

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay view. Subclass
     * this and implement the [Graphic.draw] method to define the graphics element. Add instances to
     * the overlay using [GraphicOverlayView.add].
     */
    abstract class Graphic(val overlay: GraphicOverlayView) {
        abstract fun draw(canvas: Canvas)

        fun translateX(x: Float): Float {
            return if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
                // With view width 1080 and preview width 1200, widthScale is 0.9, so x=100 maps to
                // 90 on the back camera and 990 on the front camera.
                overlay.width - overlay.widthScale * x
            } else {
                overlay.widthScale * x
            }
        }

        fun translateY(y: Float): Float = overlay.heightScale * y
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        synchronized(lock) {
            // Skipping a zero size avoids dividing by zero, and the scales stay at 1.0 until
            // setCameraInfo has been called.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScale = width / previewWidth.toFloat()
                heightScale = height / previewHeight.toFloat()
            }

            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }

    fun clearGraphics() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun remove(graphic: Graphic) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        // Unlike remove and clearGraphics, this does not post an invalidate, so a new graphic
        // appears only on the next redraw.
        synchronized(lock) { graphics.add(graphic) }
    }

    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }
}
