/*
 * Turns a camera image into a Bitmap, picking the conversion path from the image's pixel format.
 * The one static method keeps no state between calls.
 */
package app.collect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import androidx.camera.core.ImageProcessingUtil;

import camera.CameraImage;
import imaging.FormatErrors;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ImageProxyConverter {
    public static Bitmap toBitmap(CameraImage image) {
        // RGBA_8888 is copied from plane 0, YUV_420_888 goes to ImageProcessingUtil.b, and JPEG and
        // JPEG_R are decoded from compressed bytes. Any other format throws.
        int format = image.getFormat();
        if (format != PixelFormat.RGBA_8888) {
            if (format == ImageFormat.YUV_420_888) {
                return ImageProcessingUtil.b(image);
            }
            // Only JPEG and JPEG_R reach the decoding branch. Any other format that is not
            // RGBA_8888 or YUV_420_888 is rejected here with IllegalArgumentException.
            if (format != ImageFormat.JPEG && format != ImageFormat.JPEG_R) {
                throw new IllegalArgumentException(
                        "Incorrect image format of the input image proxy: " + image.getFormat() + ", only "
                                + "ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
            } else {
                Bitmap decodedByte;
                int format2 = image.getFormat();
                if (format2 == ImageFormat.JPEG || format2 == ImageFormat.JPEG_R) {
                    ByteBuffer buffer = image.planes()[0].buffer();
                    // Capacity is used rather than the current position, and the buffer is rewound
                    // first. So the whole backing buffer is copied from index 0, whatever position
                    // earlier readers left it at.
                    int remaining = buffer.capacity();
                    byte[] byteArray = new byte[remaining];
                    Buffer buffer2 = buffer;
                    buffer2.rewind();
                    buffer.get(byteArray);
                    decodedByte = BitmapFactory.decodeByteArray(byteArray, 0, remaining, null);
                    // BitmapFactory returns null when the bytes cannot be decoded. That null is
                    // turned into an exception here, so callers of this path never get null back.
                    if (decodedByte != null) {
                        return decodedByte;
                    } else {
                        throw new UnsupportedOperationException("Decode jpeg byte array failed");
                    }
                } else {
                    FormatErrors.report(image.getFormat(), "Incorrect image format of the input image proxy: ");
                    return null;
                }
            }
        } else {
            // The output bitmap takes the image's width and height. Plane 0's buffer is rewound
            // before it is handed over, so its position is 0, and its row stride is passed along
            // with it.
            Bitmap bitmap =
                    Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Buffer pixels = image.planes()[0].buffer();
            pixels.rewind();
            ImageProcessingUtil.d(bitmap, image.planes()[0].buffer(), image.planes()[0].rowStride());
            return bitmap;
        }
    }
}
