package androidx.lifecycle;

/** A lifecycle event the process lifecycle sends. */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
