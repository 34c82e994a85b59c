package app.stream;

/**
 * A stream's reconnect delay: none after reset() (on open), then from 1 s, 1.5 times longer each retry, at most 60 s.
 */
public final class Backoff {
    public long delayMs;

    /** The delay to wait before this retry; the next retry waits longer. */
    public long next() {
        long delay = delayMs;
        delayMs = delay == 0 ? 1000 : Math.min(delay * 3 / 2, 60000);
        return delay;
    }

    public void reset() {
        delayMs = 0;
    }
}
