package imaging;

/** A source of camera images, such as an image reader. */
public interface ImageSource {
}
