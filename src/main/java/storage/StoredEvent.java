package storage;

import app.transport.TransportContext;
import transport.EventRecord;

/** An event read back from the store: its row id, its transport context and the event itself. */
public final class StoredEvent {
    public final long id;
    public final TransportContext context;
    public final EventRecord record;

    public StoredEvent(long id, TransportContext context, EventRecord record) {
        this.id = id;
        this.context = context;
        this.record = record;
    }
}
