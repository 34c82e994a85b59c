package app.collect;

import java.util.Map;

/**
 * Multimap kept as a map of key to value collection, with the total value count.
 */
public class MultimapBase {
    public final Map map;
    public int totalSize;

    public MultimapBase(Map map) {
        this.map = map;
    }
}
