package platform.bridge;

/** One registered value of a set of plugin entries, with the class it is filed under. */
public final class ChannelEntry {
    public final Class key;
    public final Object value;

    public ChannelEntry(Class key, Object value) {
        this.key = key;
        this.value = value;
    }
}
