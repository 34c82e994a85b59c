package time;

/** A clock in milliseconds. */
public interface TimeSource {
    long getTime();
}
