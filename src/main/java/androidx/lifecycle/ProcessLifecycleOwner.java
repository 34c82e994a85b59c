package androidx.lifecycle;

/**
 * The process lifecycle: its started and resumed activity counts; pauseSent and stopSent tell whether the pause and the stop
 * were sent; registry hands the events to the observers.
 */
public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
