package app.store;

/** The state a data store caches in memory, with the version of the data it came from. */
public abstract class CacheState {
    public final int version;

    protected CacheState(int version) {
        this.version = version;
    }
}
