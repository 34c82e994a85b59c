package app.store;

/** Data read from the store. */
public final class LoadedState extends CacheState {
    public final Object value;

    public LoadedState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
