package levels;

/** How urgently an event is to be uploaded. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
