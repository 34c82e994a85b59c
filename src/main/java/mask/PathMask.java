/*
 * Wraps a set of field paths. Two masks are equal, and hash alike, exactly when their path sets
 * hold the same elements.
 */
package mask;

import java.util.HashSet;
import java.util.Set;

/** The set of field paths a write touches. */
public final class PathMask {
    public final Set paths;

    public PathMask(HashSet paths) {
        this.paths = paths;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PathMask && paths.equals(((PathMask) o).paths);
    }

    @Override
    public int hashCode() {
        return paths.hashCode();
    }
}
