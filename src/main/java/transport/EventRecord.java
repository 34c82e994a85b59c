package transport;

import java.util.Map;

import shared.EventRecordBuilder;

/** One event to upload: the transport it was sent through, its payload and its metadata. */
public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        return new EventRecordBuilder(transportName, payload, metadata);
    }
}
