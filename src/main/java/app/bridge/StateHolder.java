package app.bridge;

/** Owner of the sync state. */
public class StateHolder {
    private final StateMaps maps = new StateMaps();

    public StateMaps getStateMaps() {
        return maps;
    }
}
