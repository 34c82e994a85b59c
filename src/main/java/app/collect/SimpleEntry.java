package app.collect;

import java.util.AbstractMap;

/**
 * Immutable key and value pair.
 */
public class SimpleEntry extends AbstractMap.SimpleImmutableEntry {
    public SimpleEntry(Object key, Object value) {
        super(key, value);
    }
}
