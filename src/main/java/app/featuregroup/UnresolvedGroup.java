package app.featuregroup;

/** No supported feature group was found. */
public final class UnresolvedGroup extends ResolutionResult {
    public static final UnresolvedGroup INSTANCE = new UnresolvedGroup();

    private UnresolvedGroup() {}
}
