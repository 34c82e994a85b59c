package q3;

import app.eventstore.EventStore;

import java.util.concurrent.Executor;

/** The default event scheduler and what it works with. */
public final class a_2 {
    public final Executor a;
    public final m3.e_2 b;
    public final l3.i c;
    public final EventStore d;
    public final EventStore e;

    public a_2(Executor executor, m3.e_2 registry, l3.i scheduler, EventStore eventStore, EventStore guard) {
        this.a = executor;
        this.b = registry;
        this.c = scheduler;
        this.d = eventStore;
        this.e = guard;
    }
}
