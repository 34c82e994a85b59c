package transport;

import app.transport.TransportContext;
import levels.EventPriority;

/** Builds a TransportContext from a backend name, extras and a priority. */
public final class DeliveryContextBuilder {
    public String backendName;
    public byte[] extras;
    public EventPriority priority;

    public DeliveryContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(backendName, extras, priority);
    }
}
