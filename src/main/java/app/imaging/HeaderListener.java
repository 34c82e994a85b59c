package app.imaging;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

import app.bridge.ChannelAdapter;

/** Sets up an image decode once the header is read: sRGB pixels in software memory. */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    /** The adapter is passed by the caller; nothing here reads it. */
    public HeaderListener(ChannelAdapter adapter) {
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
