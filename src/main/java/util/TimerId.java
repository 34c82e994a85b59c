package util;

/** Names the delayed tasks an AsyncQueue schedules. */
public enum TimerId {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    HEALTH_CHECK_TIMEOUT,
    ONLINE_STATE_TIMEOUT,
    CONNECTION_BACKOFF
}
