package imaging;

/** Told when an image source has an image ready. */
public interface ImageAvailableListener {
    void forward(ImageSource source);
}
