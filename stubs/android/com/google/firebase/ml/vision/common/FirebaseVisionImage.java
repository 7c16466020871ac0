/* Stand-in for Firebase ML Kit's FirebaseVisionImage (the real library isn't served here): a bitmap or an
   NV21/YV12 buffer, whose luminance the barcode detector stand-in decodes with ZXing. */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private final Bitmap bitmap;
    private final ByteBuffer buffer;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(Bitmap bitmap, ByteBuffer buffer, FirebaseVisionImageMetadata metadata) {
        this.bitmap = bitmap;
        this.buffer = buffer;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap, null, null);
    }

    /** NV21 or YV12: both begin with the full-size luminance (Y) plane, which is all a decoder needs. */
    public static FirebaseVisionImage fromByteBuffer(ByteBuffer buffer, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(null, buffer, metadata);
    }

    /** The stand-in's own: the image's luminance, upright (the buffer turned by its metadata's rotation). */
    public LuminanceSource getLuminanceSource() {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        // The metadata's format is never consulted here: every buffer is read as its first width
        // times height bytes, whereas the library reads a buffer by its stated format.
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        byte[] y = new byte[width * height];
        ByteBuffer plane = buffer.duplicate();
        plane.rewind();
        plane.get(y);
        int quarterTurns = metadata.getRotation() & 3;
        byte[] upright = y;
        if (quarterTurns != 0) {
            upright = new byte[y.length];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int target;
                    if (quarterTurns == 1) {          // 90 degrees clockwise: height x width
                        target = col * height + (height - 1 - row);
                    } else if (quarterTurns == 2) {   // 180 degrees
                        target = (height - 1 - row) * width + (width - 1 - col);
                    } else {                          // 270 degrees clockwise: height x width
                        target = (width - 1 - col) * height + row;
                    }
                    upright[target] = y[row * width + col];
                }
            }
        }
        int uprightWidth = quarterTurns % 2 == 0 ? width : height;
        int uprightHeight = quarterTurns % 2 == 0 ? height : width;
        return new PlanarYUVLuminanceSource(upright, uprightWidth, uprightHeight, 0, 0, uprightWidth, uprightHeight,
                false);
    }
}
