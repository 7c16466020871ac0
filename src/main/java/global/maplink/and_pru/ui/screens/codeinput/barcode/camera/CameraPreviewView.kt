/*
 * Lays out a SurfaceView that fills and crops to this view and starts a CameraSource on it.
 * Starting depends on two flags: startPending, set by start, and surfaceReady, set by the surface
 * callbacks. start, onLayout and surfaceCreated all call startPreview, which acts only when both
 * flags are true and then clears startPending, whichever event comes last. When an overlay is
 * attached, it gets the preview size oriented to the screen.
 */
package global.maplink.and_pru.ui.screens.codeinput.barcode.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import com.google.android.gms.vision.CameraSource
import app.logging2.Timber
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * Hosts the camera preview surface, scaled to fill this view, and starts the camera source
 * once a source has been set and the surface is ready.
 */
class CameraPreviewView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    private var surfaceView: SurfaceView = SurfaceView(context)
    private var startPending: Boolean = false
    private var surfaceReady: Boolean = false
    private var overlay: GraphicOverlayView? = null
    private var cameraSource: CameraSource? = null


    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }

    fun release() {
        cameraSource?.let {
            it.release()
            cameraSource = null
        }
    }

    @SuppressLint("MissingPermission")
    fun startPreview() {
        // If either flag is false nothing happens, and a later layout or surface-created call
        // tries again.
        cameraSource?.takeIf { startPending && surfaceReady }?.apply {
            start(surfaceView.holder)

            overlay?.let {
                // For a 1600x1200 preview, w=1200 and h=1600, so the overlay gets 1200x1600 in
                // portrait and 1600x1200 in landscape.
                val size = previewSize
                val w = min(size.width, size.height)
                val h = max(size.width, size.height)
                if (isPortrait) {
                    it.setCameraInfo(w, h, cameraFacing);
                } else {
                    it.setCameraInfo(h, w, cameraFacing);
                };

                it.clearGraphics()
            }

            // Clearing the flag stops later layout passes from starting the camera again.
            startPending = false
        }
    }

    fun stopPreview() {
        cameraSource?.stop()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val previewSize = cameraSource?.previewSize
        // Before a source is set, a 320x240 size stands in for the layout math.
        val width0 = previewSize?.width ?: 320
        val height0 = previewSize?.height ?: 240

        val portraitMode = isPortrait
        // In portrait the sides are swapped, so the aspect ratio follows the screen.
        val width = if (portraitMode) height0 else width0
        val height = if (portraitMode) width0 else height0

        val viewWidth = right - left
        val viewHeight = bottom - top

        // Taking the larger ratio makes the child cover both sides. For a 1080x1920 portrait view
        // and a 1600x1200 preview: width=1200 and height=1600, scale=max(0.9, 1.2)=1.2, the child
        // is 1440x1920, and offsetX=-180, so 180 px are cropped from each side.
        val scale = max(viewWidth / width.toFloat(), viewHeight / height.toFloat())
        val scaledWidth = (scale * width).toInt()
        val scaledHeight = (scale * height).toInt()

        val offsetX = (viewWidth - scaledWidth) / 2
        val offsetY = (viewHeight - scaledHeight) / 2

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.layout(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight)
        }

        // CameraSource.start can throw IOException, which is logged here instead of crashing
        // layout.
        try {
            startPreview()
        } catch (e: IOException) {
            Timber.e(e, "Could not start camera source.")
        }
    }

    fun start(source: CameraSource) {
        // Stops whatever source is current, which may be this same one, before replacing it.
        stopPreview()
        cameraSource = source
        startPending = true
        startPreview()
    }

    fun startWithOverlay(source: CameraSource, overlay: GraphicOverlayView) {
        this.overlay = overlay
        this.start(source)
    }

    /**
     * Any orientation other than portrait counts as landscape.
     */
    val isPortrait: Boolean
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> false
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> false
        }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // startPending is not set again here, so after the surface comes back the camera
            // restarts only when start is called again.
            surfaceReady = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceReady = true
            try {
                startPreview()
            } catch (e: IOException) {
                Timber.e(e, "Could not start camera source.")
            }
        }
    }
}
