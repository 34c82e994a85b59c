package app.featureset;

/** The kinds of camera use cases. */
public enum UseCaseKind {
    IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE
}
