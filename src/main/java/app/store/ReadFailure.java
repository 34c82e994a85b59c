/*
 * Records the error of a failed read along with the given version.
 */
package app.store;

/** The last read failed. */
public final class ReadFailure extends CacheState {
    public final Throwable error;

    public ReadFailure(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
