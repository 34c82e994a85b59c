package actions;

/** An action held until it is completed; complete() runs it once. */
public class PendingAction {
    public final Runnable action;
    public boolean completed;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    /** Runs the action the first time; later calls do nothing. */
    public void complete() {
        if (!completed) {
            completed = true;
            action.run();
        }
    }
}
