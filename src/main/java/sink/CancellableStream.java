package sink;

/** The handler of an event stream; onCancel() stops the stream by removing its listener registration once. */
public class CancellableStream {
    public Runnable registration;

    public void onCancel() {
        if (registration != null) {
            registration.run();
            registration = null;
        }
    }
}
