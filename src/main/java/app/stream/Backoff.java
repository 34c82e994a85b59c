package app.stream;

/** A stream's reconnect delay; reset() on open, so the next failure starts again from no delay. */
public final class Backoff {
    public long delayMs;

    public void reset() {
        delayMs = 0;
    }
}
