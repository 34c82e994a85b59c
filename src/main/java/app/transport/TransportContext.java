package app.transport;

import levels.EventPriority;
import transport.DeliveryContextBuilder;

/** Where a group of events goes: the backend's name, its extras and the events' priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportContext(String backendName) {
        this(backendName, null, EventPriority.DEFAULT);
    }

    public TransportContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static DeliveryContextBuilder builder() {
        return new DeliveryContextBuilder();
    }
}
