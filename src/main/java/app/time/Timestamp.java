/*
 * Holds an instant as whole seconds plus a nanosecond part, ordered and compared field by field.
 */
package app.time;

/** A point in time as seconds and nanoseconds since the epoch, ordered by both. */
public final class Timestamp implements Comparable<Timestamp> {
    public final long seconds;
    public final int nanos;

    /**
     * The argument order is nanos first, then seconds.
     */
    public Timestamp(int nanos, long seconds) {
        this.nanos = nanos;
        this.seconds = seconds;
    }

    @Override
    public int compareTo(Timestamp other) {
        // Seconds decide first and nanos only break ties, so (5 s, 999 ns) sorts before (6 s, 0
        // ns).
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object o) {
        // Equality follows compareTo, so two timestamps are equal exactly when both fields match.
        return o instanceof Timestamp && compareTo((Timestamp) o) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(seconds) + nanos;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanos + ")";
    }
}
