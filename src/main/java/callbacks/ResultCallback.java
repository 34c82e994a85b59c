package callbacks;

/** Receives what a ResultDispatcher delivers. */
public interface ResultCallback {
}
