/*
 * Wraps one camera frame as a pixel format, a width and height, and an array of planes, each a
 * byte buffer with the strides needed to locate pixels in it.
 */
package camera;

import java.nio.ByteBuffer;

/**
 * A camera frame (as CameraX's ImageProxy): its format, size and pixel planes.
 */
public class CameraImage {
    private final int format, width, height;
    private final Plane[] planes;

    /**
     * The varargs array is kept as passed, not copied.
     */
    public CameraImage(int format, int width, int height, Plane... planes) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.planes = planes;
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored array itself, so a change to one of its slots is seen by this image.
     */
    public Plane[] planes() {
        return planes;
    }

    /** One plane's bytes, the bytes between rows and between pixels. */
    public static class Plane {
        private final ByteBuffer buffer;
        /**
         * In a plane, pixel (x, y) starts at y * rowStride + x * pixelStride; with strides 640 and
         * 2, pixel (2, 1) starts at byte 644.
         */
        private final int rowStride, pixelStride;

        public Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        public ByteBuffer buffer() {
            return buffer;
        }

        public int rowStride() {
            return rowStride;
        }

        public int pixelStride() {
            return pixelStride;
        }
    }
}
