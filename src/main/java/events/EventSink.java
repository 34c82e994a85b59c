package events;

/** Takes the events a source delivers. */
public interface EventSink {
}
