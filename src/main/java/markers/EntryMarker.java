package markers;

/** An event published on the event bus. */
public final class EntryMarker {
}
