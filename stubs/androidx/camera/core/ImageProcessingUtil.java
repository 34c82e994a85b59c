// Stands in for CameraX's androidx.camera.core.ImageProcessingUtil (native there): the image-to-Bitmap
// conversions the files call, in plain Java.
package androidx.camera.core;

import android.graphics.Bitmap;

import camera.CameraImage;

import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    /** Converts a YUV_420_888 image (planes Y, U, V; chroma halved both ways) to an ARGB Bitmap, BT.601 full range. */
    public static Bitmap b(CameraImage image) {
        int w = image.getWidth(), h = image.getHeight();
        CameraImage.Plane[] p = image.planes();
        int[] argb = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int y = sample(p[0], row, col);
                int u = sample(p[1], row / 2, col / 2) - 128;
                int v = sample(p[2], row / 2, col / 2) - 128;
                argb[row * w + col] = 0xff000000 | clamp(y + 1.402f * v) << 16
                        | clamp(y - 0.344f * u - 0.714f * v) << 8 | clamp(y + 1.772f * u);
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Copies RGBA bytes, rows rowStride apart, into the bitmap's pixels. */
    public static void d(Bitmap bitmap, ByteBuffer rgba, int rowStride) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int i = row * rowStride + col * 4;
                argb[row * w + col] = (rgba.get(i + 3) & 0xff) << 24 | (rgba.get(i) & 0xff) << 16
                        | (rgba.get(i + 1) & 0xff) << 8 | (rgba.get(i + 2) & 0xff);
            }
        }
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
    }

    private static int sample(CameraImage.Plane plane, int row, int col) {
        return plane.buffer().get(row * plane.rowStride() + col * plane.pixelStride()) & 0xff;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
