/*
 * Bundles what the default event scheduler runs with: an executor, the backend registry, a
 * work-scheduler supplier and two event stores, the second kept as a guard.
 */
package app.transport;

import app.eventstore.EventStore;
import app.util.Supplier;

import java.util.concurrent.Executor;

/** The default event scheduler and what it works with. */
public final class DefaultScheduler {
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final Supplier workScheduler;
    public final EventStore eventStore;
    public final EventStore guard;

    /**
     * Each argument is stored unchanged; registry becomes backendRegistry and scheduler becomes
     * workScheduler.
     */
    public DefaultScheduler(Executor executor, BackendRegistry registry, Supplier scheduler, EventStore eventStore, EventStore guard) {
        this.executor = executor;
        this.backendRegistry = registry;
        this.workScheduler = scheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
