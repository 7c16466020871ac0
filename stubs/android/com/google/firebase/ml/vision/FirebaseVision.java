/* Stand-in for Firebase ML Kit's FirebaseVision (the real library isn't served here): its barcode detector
   decodes with ZXing. */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    /**
     * This stub needs no FirebaseApp, unlike the library, whose getInstance requires an
     * initialized default app.
     */
    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector() {
        return new FirebaseVisionBarcodeDetector();
    }
}
