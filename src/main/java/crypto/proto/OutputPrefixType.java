package crypto.proto;

/** How a key prefixes its output. */
public enum OutputPrefixType {
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
