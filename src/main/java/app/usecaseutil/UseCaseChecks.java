/*
 * Static checks on camera use cases.
 */
package app.usecaseutil;

import app.featureset.UseCaseKind;
import app.usecase.UseCaseBase;

/** Checks on camera use cases. */
public final class UseCaseChecks {
    /**
     * Not instantiable.
     */
    private UseCaseChecks() {}

    /**
     * True only when the use case's kind is VIDEO_CAPTURE.
     */
    public static boolean isVideoCase(UseCaseBase useCase) {
        return useCase.kind == UseCaseKind.VIDEO_CAPTURE;
    }
}
