/* Stand-in for Firebase ML Kit's FirebaseVisionBarcodeDetector (the real library isn't served here): it decodes
   with ZXing core, on the calling thread, every barcode format ZXing reads. */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Point;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector {
    private static final Map<DecodeHintType, Object> HINTS =
            Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        try {
            // The returned task is already complete, while the library's task completes later,
            // after detection off the calling thread.
            return Tasks.forResult(decode(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static List<FirebaseVisionBarcode> decode(FirebaseVisionImage image) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource()));
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, HINTS);
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>(results.length);
        for (Result result : results) {
            ResultPoint[] resultPoints = result.getResultPoints() != null ? result.getResultPoints() : new ResultPoint[0];
            Point[] points = new Point[resultPoints.length];
            for (int i = 0; i < resultPoints.length; i++) {
                points[i] = new Point(Math.round(resultPoints[i].getX()), Math.round(resultPoints[i].getY()));
            }
            barcodes.add(new FirebaseVisionBarcode(result.getText(), points));
        }
        return barcodes;
    }
}
