package app.eventstore;

import app.guard.GuardException;
import app.transport.TransportContext;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** Events waiting for upload, kept in memory, and the lock that guards them. */
public final class EventStore {
    /** Clean-up drops events stored longer ago than this (seven days). */
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    public final ArrayList<Event> events = new ArrayList<>();
    public final ReentrantLock lock = new ReentrantLock();

    /** Runs the section under the lock; when another thread holds it, throws GuardException instead. */
    public void runCriticalSection(Runnable section) {
        if (!lock.tryLock()) {
            throw new GuardException("The event store is locked elsewhere.");
        }
        try {
            section.run();
        } finally {
            lock.unlock();
        }
    }

    public void cleanUp() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        events.removeIf(event -> event.time < oldest);
    }

    /** One stored event: its context, its payload and when it was stored (epoch milliseconds). */
    public static final class Event {
        public final TransportContext context;
        public final Object payload;
        public final long time;

        public Event(TransportContext context, Object payload, long time) {
            this.context = context;
            this.payload = payload;
            this.time = time;
        }
    }
}
