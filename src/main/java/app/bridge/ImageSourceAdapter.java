package app.bridge;

import android.media.ImageReader;

import imaging.ImageSource;

/** The framework's ImageReader as an image source. */
public final class ImageSourceAdapter implements ImageSource {
    public final ImageReader reader;

    public ImageSourceAdapter(ImageReader reader) {
        this.reader = reader;
    }
}
