package platform.bridge;

/** One registered value of a set of plugin entries. */
public final class ChannelEntry {
    public final Object value;

    public ChannelEntry(Object value) {
        this.value = value;
    }
}
