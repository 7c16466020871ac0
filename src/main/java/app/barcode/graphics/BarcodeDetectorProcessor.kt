/*
 * Adapts a Firebase ML barcode detector to the Mobile Vision Detector interface, so a frame
 * pipeline that expects a Detector can feed it camera frames. detect builds a FirebaseVisionImage
 * from the frame's bitmap, or from its raw YV12/NV21 buffer plus metadata, runs the wrapped
 * detector synchronously and repackages the result list as a SparseArray.
 */
package app.barcode.graphics

import android.graphics.ImageFormat
import android.util.SparseArray
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

class BarcodeDetectorProcessor(private val detector: FirebaseVisionBarcodeDetector) : Detector<FirebaseVisionBarcode>() {
    override fun detect(frame: Frame): SparseArray<FirebaseVisionBarcode> {
        val barcodes: List<FirebaseVisionBarcode>
        val bitmap = frame.bitmap
        if (bitmap != null) {
            // Tasks.await blocks the calling thread until detection finishes and throws if called
            // on the main thread, so detect has to run off the main thread.
            barcodes = Tasks.await(detector.detectInImage(FirebaseVisionImage.fromBitmap(bitmap)))
        }
        else {
            // Without a bitmap, the buffer is passed on with width, height, rotation and format
            // copied from the frame metadata; each checkArgument throws IllegalArgumentException
            // instead of letting a zero size, an unknown format or an odd rotation reach the
            // detector.
            val byteBuffer = frame.grayscaleImageData
            val metadata = frame.metadata
            val format = metadata.format
            // YV12 or NV21 image data
            Preconditions.checkArgument(format == ImageFormat.YV12 || format == ImageFormat.NV21)
            val height = metadata.height
            Preconditions.checkArgument(height > 0, "Image buffer height should be positive.")
            val width = metadata.width
            Preconditions.checkArgument(width > 0, "Image buffer width should be positive.")
            val rotation = metadata.rotation
            Preconditions.checkArgument(rotation == Frame.ROTATION_0 || rotation == Frame.ROTATION_90 || rotation == Frame.ROTATION_180 || rotation == Frame.ROTATION_270)
            val image = FirebaseVisionImage.fromByteBuffer(
                    byteBuffer,
                    FirebaseVisionImageMetadata.Builder().setWidth(width).setHeight(height).setRotation(rotation).setFormat(format).build()
            )
            barcodes = Tasks.await(detector.detectInImage(image))
        }
        val barcodesArray = SparseArray<FirebaseVisionBarcode>(barcodes.size)
        // Keys are the hash of rawValue, or 0 when it is null; SparseArray.append replaces an
        // entry whose key is already present, so two barcodes with the same raw value, or two
        // without one, leave only the later one.
        barcodes.forEach { barcode ->
            barcodesArray.append(barcode.rawValue?.hashCode() ?: 0, barcode)
        }
        return barcodesArray
    }
}
