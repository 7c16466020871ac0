/* Stand-in for Firebase ML Kit's FirebaseVisionBarcode (the real library isn't served here): a barcode that
   FirebaseVisionBarcodeDetector decoded with ZXing. */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Point;

public class FirebaseVisionBarcode {
    private final String rawValue;
    private final Point[] cornerPoints;

    public FirebaseVisionBarcode(String rawValue, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.cornerPoints = cornerPoints;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** ZXing's result points (QR: the finder patterns; 1D: the ends of the scanned line), in upright image
     *  coordinates; the smallest box around them covers the code. */
    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
