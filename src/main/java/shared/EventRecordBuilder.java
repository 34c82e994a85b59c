package shared;

import java.util.HashMap;
import java.util.Map;

import transport.EventRecord;

/** Builds an EventRecord from another one's values plus more metadata. */
public final class EventRecordBuilder {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecordBuilder(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = new HashMap<>(metadata);
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        return new EventRecord(transportName, payload, metadata);
    }
}
