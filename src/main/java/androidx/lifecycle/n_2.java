package androidx.lifecycle;

/** A lifecycle event the process lifecycle sends. */
public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
