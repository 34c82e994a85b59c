package app.featureset;

import java.util.Set;

import app.camerafeature.FeatureOption;

/** Camera features meant to run together. */
public final class FeatureGroup {
    public final Set<FeatureOption> features;

    public FeatureGroup(Set<FeatureOption> features) {
        this.features = features;
    }
}
