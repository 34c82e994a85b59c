package lifecycle;

/** The app's lifecycle states as Flutter names them, in Flutter's order. */
public enum LifecycleState {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
