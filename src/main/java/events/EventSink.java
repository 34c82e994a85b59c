package events;

/** Takes the events a source delivers. */
public interface EventSink {
    /** A sink that handles no events ignores them. */
    default void dispatch(Event event) {
    }
}
