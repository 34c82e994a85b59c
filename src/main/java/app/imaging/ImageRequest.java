package app.imaging;

/** A request to decode an image. */
public final class ImageRequest {
}
