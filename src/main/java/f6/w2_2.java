package f6;

/** How a key prefixes its output. */
public enum w2_2 {
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
