package app.barcode.graphics

import a.s.N
import android.util.SparseArray

class BarcodeDetectorProcessor(private val detector: b.c.c.h.a.a.b_2) : b.c.a.a.n.b_2<b.c.c.h.a.a.a_2>() {
    override fun a(frame: b.c.a.a.n.c_2): SparseArray<b.c.c.h.a.a.a_2> {
        val barcodes: List<b.c.c.h.a.a.a_2>
        val bitmap = frame.c
        // A non-null bitmap takes precedence; the buffer path runs only when there is none.
        if (bitmap != null) {
            barcodes = N.a(detector.a(b.c.c.h.a.c.a_2(bitmap)))
        }
        else {
            val byteBuffer = frame.a()
            val metadata = frame.a
            val format = metadata.f
            // YV12 or NV21 image data
            N.a(format == 842094169 || format == 17)
            val height = metadata.b
            N.a(height > 0, "Image buffer height should be positive.")
            val width = metadata.a
            N.a(width > 0, "Image buffer width should be positive.")
            val rotation = metadata.e
            N.a(rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3)
            val image = b.c.c.h.a.c.a_2(
                    byteBuffer,
                    b.c.c.h.a.c.b_2(width, height, rotation, format, null)
            )
            barcodes = N.a(detector.a(image))
        }
        val barcodesArray = SparseArray<b.c.c.h.a.a.a_2>(barcodes.size)
        barcodes.forEach { barcode ->
            barcodesArray.append(barcode.c.b?.hashCode() ?: 0, barcode)
        }
        return barcodesArray
    }
}
