package app.bridge;

import android.content.Context;

import app.eventstore.EventStore;
import app.transport.TransportContext;
import app.transport.WorkScheduler;
import app.util.Consumer;

import java.util.Iterator;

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

    /** Under the guard, hands each of the context's events to the backend and drops it from the store. */
    public void upload(TransportContext transportContext, int attempt) {
        guard.runCriticalSection(() -> {
            for (Iterator<EventStore.Event> it = eventStore.events.iterator(); it.hasNext(); ) {
                EventStore.Event event = it.next();
                if (event.context.equals(transportContext)) {
                    backend.accept(event.payload);
                    it.remove();
                }
            }
        });
    }
}
