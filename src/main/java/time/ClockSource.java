package time;

/** The wall clock, in milliseconds since the epoch. */
public final class ClockSource implements TimeSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
