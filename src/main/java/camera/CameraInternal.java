package camera;

/** A camera, as the processing nodes see it. */
public final class CameraInternal {
}
