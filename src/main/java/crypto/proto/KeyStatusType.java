package crypto.proto;

/** Key status. */
public enum KeyStatusType {
    ENABLED,
    DISABLED
}
