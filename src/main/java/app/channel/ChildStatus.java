package app.channel;

/** The rule list a caller's number was found in. */
public enum ChildStatus {
    NONE,
    UNKNOWN,
    EMERGENCY,
    BLOCKED,
    PENDING_PARENT,
    ALLOWED,
    MONITORED
}
