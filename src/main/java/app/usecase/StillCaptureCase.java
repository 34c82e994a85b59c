package app.usecase;

import app.featureset.UseCaseKind;

/** The still image capture use case. */
public final class StillCaptureCase extends UseCaseBase {
    public StillCaptureCase() {
        super(UseCaseKind.IMAGE_CAPTURE);
    }
}
