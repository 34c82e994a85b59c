/*
 * A single shared state with version -1, below every non-negative version.
 */
package app.store;

/** Nothing read yet. */
public final class EmptyState extends CacheState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(-1);
    }
}
