/* Stand-in for Firebase ML Kit's FirebaseVisionImageMetadata (the real library isn't served here): the size,
   rotation and format of an image buffer that the barcode detector stand-in decodes with ZXing. */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    private final int width;
    private final int height;
    private final int rotation;
    private final int format;

    private FirebaseVisionImageMetadata(int width, int height, int rotation, int format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 0-3: how many quarter turns clockwise make the image upright. */
    public int getRotation() {
        return rotation;
    }

    public int getFormat() {
        return format;
    }

    public static class Builder {
        private int width;
        private int height;
        private int rotation;
        private int format;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(width, height, rotation, format);
        }
    }
}
