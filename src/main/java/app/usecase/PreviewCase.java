package app.usecase;

import app.featureset.UseCaseKind;

/** The preview use case. */
public final class PreviewCase extends UseCaseBase {
    public PreviewCase() {
        super(UseCaseKind.PREVIEW);
    }
}
