package app.cameracore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.camerafeature.FeatureOption;

/** What a camera supports: the feature combinations it can run together. */
public final class CameraInfoCore {
    public final List<Set<FeatureOption>> combinations = new ArrayList<>();
}
