package app.featuregroup;

import app.featureset.FeatureGroup;

/** A feature group the camera supports. */
public final class ResolvedGroup extends ResolutionResult {
    public final FeatureGroup group;

    public ResolvedGroup(FeatureGroup group) {
        this.group = group;
    }
}
