package f6;

/** Key status. */
public enum w1_2 {
    ENABLED,
    DISABLED
}
