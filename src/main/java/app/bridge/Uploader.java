package app.bridge;

import android.content.Context;

import app.eventstore.EventStore;
import app.transport.TransportContext;
import app.transport.WorkScheduler;
import app.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import storage.StoredEvent;

/** Uploads a transport context's stored events to the backend. */
public final class Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final EventStore guard;
    /** The store also counts the events it drops. */
    public final EventStore metricsCounter;
    public final WorkScheduler workScheduler;
    public final Consumer backend;

    public Uploader(Context context, EventStore eventStore, EventStore guard, WorkScheduler workScheduler, Consumer backend) {
        this.context = context;
        this.eventStore = eventStore;
        this.guard = guard;
        this.metricsCounter = eventStore;
        this.workScheduler = workScheduler;
        this.backend = backend;
    }

    /**
     * Under the guard, loads the context's batch from the events table, hands each event (its payload and
     * metadata) to the backend, then deletes the sent events.
     */
    public void upload(TransportContext transportContext, int attempt) {
        guard.runCriticalSection(() -> {
            List<StoredEvent> batch = (List<StoredEvent>) new MultiCallback(0, eventStore, transportContext).transform(eventStore.database());
            List<Long> sent = new ArrayList<>();
            for (StoredEvent event : batch) {
                backend.accept(event.record);
                sent.add(event.id);
            }
            new MultiCallback(18, this, sent).compute();
        });
    }
}
