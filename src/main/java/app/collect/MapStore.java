package app.collect;

/**
 * Read-only map lookup.
 */
public interface MapStore {
    Object get(Object key);
}
