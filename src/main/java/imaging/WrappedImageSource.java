package imaging;

/** An image source that wraps another and reports itself, not the wrapped one, to its listener. */
public class WrappedImageSource implements ImageSource {
    public final ImageSource source;

    public WrappedImageSource(ImageSource source) {
        this.source = source;
    }
}
