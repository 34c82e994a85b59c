package processing;

/** The output config of a dual node: one per input, primary and secondary. */
public final class DualOutConfig {
    public final OutConfig primary;
    public final OutConfig secondary;

    public DualOutConfig(OutConfig primary, OutConfig secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
