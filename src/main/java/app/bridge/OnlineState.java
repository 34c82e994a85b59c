package app.bridge;

/** Whether the backend is reachable, as the online-state timer sees it. */
public enum OnlineState {
    UNKNOWN,
    ONLINE,
    OFFLINE
}
