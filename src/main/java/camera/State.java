package camera;

/** Where a camera is in its opening. */
public enum State {
    PENDING_OPEN,
    OPENING,
    OPENING_WITH_ERROR,
    OPENED
}
