package app.featuregroup;

import app.camerafeature.FeatureOption;

/** A feature that none of the session's use cases can carry, and the use cases it needs. */
public final class RequiredUseCaseMissing extends ResolutionResult {
    public final String requiredUseCases;
    public final FeatureOption feature;

    public RequiredUseCaseMissing(String requiredUseCases, FeatureOption feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }
}
