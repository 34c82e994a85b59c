package platformchannel;

/** A system UI mode and the system UI visibility flags that show it. */
public enum UiMode {
    LEAN_BACK("SystemUiMode.leanBack", 1798),
    IMMERSIVE("SystemUiMode.immersive", 3846),
    IMMERSIVE_STICKY("SystemUiMode.immersiveSticky", 5894),
    EDGE_TO_EDGE("SystemUiMode.edgeToEdge", 1792);

    public final String value;
    public final int flags;

    UiMode(String value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    public static UiMode fromValue(String value) throws NoSuchFieldException {
        for (UiMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        throw new NoSuchFieldException("No such SystemUiMode: " + value);
    }
}
