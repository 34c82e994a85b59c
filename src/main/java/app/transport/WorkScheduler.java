package app.transport;

/** Schedules a later upload attempt for a transport context. */
public interface WorkScheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
