package app.featurekind;

/** The kinds of groupable camera features. */
public enum FeatureKind {
    IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION
}
