/*
 * Checks ImageProxyConverter.toBitmap for three formats. RGBA is copied pixel by pixel using the
 * row and pixel strides. YUV_420_888 is converted from a luma plane and two subsampled chroma
 * planes. JPEG is decoded from the single plane's buffer. Other formats and undecodable JPEG data
 * are refused with different exceptions. The plane helper builds a plane from int byte values and
 * the given strides.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import camera.CameraImage;
import camera.CameraImage.Plane;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProxyConverterTest {
    private static Plane plane(int rowStride, int pixelStride, int... bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        for (int b : bytes) {
            buffer.put((byte) b);
        }
        return new Plane(buffer, rowStride, pixelStride);
    }

    @Test
    public void copiesRgbaRowsByStride() {
        // 2x2 pixels, 4 padding bytes after each row.
        Plane rgba = plane(12, 4, 255, 0, 0, 255, 0, 255, 0, 255, 9, 9, 9, 9,
                0, 0, 255, 255, 10, 20, 30, 255, 9, 9, 9, 9);
        // Row stride 12 is 8 pixel bytes plus 4 padding bytes, so row 1 starts at byte 12 and the
        // 9s never reach the bitmap.
        Bitmap bitmap = ImageProxyConverter.toBitmap(new CameraImage(PixelFormat.RGBA_8888, 2, 2, rgba));
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.GREEN, bitmap.getPixel(1, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(0, 1));
        assertEquals(Color.rgb(10, 20, 30), bitmap.getPixel(1, 1));
    }

    @Test
    public void convertsYuvWithStrides() {
        // 2x2 luma with a padded row; one chroma sample per plane, U and V interleaved (pixel stride 2).
        Plane y = plane(3, 1, 100, 200, 0, 50, 255, 0);
        Plane u = plane(2, 2, 128, 228);
        Plane v = plane(2, 2, 228, 128);
        Bitmap bitmap = ImageProxyConverter.toBitmap(new CameraImage(ImageFormat.YUV_420_888, 2, 2, y, u, v));
        // With U at its midpoint 128, blue equals luma. V, 100 above the midpoint, lifts red from
        // 100 to 240 and pulls green down to 29.
        assertEquals(Color.rgb(240, 29, 100), bitmap.getPixel(0, 0));
        // Luma 200 with the same chroma pushes red past 255, so it is clamped to 255.
        assertEquals(Color.rgb(255, 129, 200), bitmap.getPixel(1, 0));
        // Luma 50 pushes green below 0, so it is clamped to 0.
        assertEquals(Color.rgb(190, 0, 50), bitmap.getPixel(0, 1));
    }

    @Test
    public void decodesJpeg() {
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        buffer.position(5); // a partly read buffer is rewound
        Bitmap bitmap = ImageProxyConverter.toBitmap(new CameraImage(ImageFormat.JPEG, 3, 2, new Plane(buffer, 0, 0)));
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // JPEG is lossy, so the colour is checked against a range rather than an exact value.
        assertTrue(Color.blue(bitmap.getPixel(1, 1)) > 200 && Color.red(bitmap.getPixel(1, 1)) < 50);
    }

    @Test
    public void refusesOtherFormatsAndBadJpeg() {
        // NV21 is not accepted and gives IllegalArgumentException, while unreadable JPEG bytes
        // give UnsupportedOperationException.
        assertThrows(IllegalArgumentException.class, () -> ImageProxyConverter.toBitmap(new CameraImage(ImageFormat.NV21, 1, 1)));
        assertThrows(UnsupportedOperationException.class,
                () -> ImageProxyConverter.toBitmap(new CameraImage(ImageFormat.JPEG, 1, 1, plane(0, 0, 1, 2, 3))));
    }
}
