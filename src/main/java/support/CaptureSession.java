package support;

/**
 * A camera capture session: the lock its changes take, the closer of its pending open, and its state. The states
 * OPENING, CLOSED and RELEASING (ordinals 4 to 6) finish the session when an open fails.
 */
public class CaptureSession {
    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENED, OPENING, CLOSED, RELEASING, RELEASED }

    public final Object lock = new Object();
    public final Closer closer = new Closer();
    public State state = State.UNINITIALIZED;

    /** Ends the session: it is released. */
    public void finish() {
        state = State.RELEASED;
    }

    /** Stops the session's pending open: once released, the open may not go on. */
    public static final class Closer {
        public volatile boolean released;

        public void release() {
            released = true;
        }
    }
}
