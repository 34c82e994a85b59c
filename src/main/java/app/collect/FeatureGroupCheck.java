package app.collect;

import java.util.Set;

import app.bridge.ChannelAdapter;
import app.camerafeature.FeatureOption;
import app.cameracore.CameraInfoCore;
import app.featuregroup.RequiredUseCaseMissing;
import app.featureset.FeatureGroup;
import app.sessionconfig.SessionRequest;
import app.usecaseutil.UnsupportedConfigException;

/** Checks that a camera can run a feature group with a session's use cases. */
public final class FeatureGroupCheck {
    private FeatureGroupCheck() {}

    /**
     * Throws UnsupportedConfigException when no use case can carry one of the features, IllegalArgumentException
     * when the camera runs the features in no combination.
     */
    public static void verify(CameraInfoCore camera, SessionRequest request, FeatureGroup group)
            throws UnsupportedConfigException {
        for (FeatureOption feature : group.features) {
            RequiredUseCaseMissing missing = ChannelAdapter.resolveUseCaseConfig(feature, request.useCases);
            if (missing != null) {
                throw new UnsupportedConfigException(feature + " needs " + missing.requiredUseCases);
            }
        }
        for (Set<FeatureOption> combination : camera.combinations) {
            if (combination.containsAll(group.features)) {
                return;
            }
        }
        throw new IllegalArgumentException("Unsupported feature combination: " + group.features);
    }
}
