package maps;

import java.util.HashMap;

import resources.CachedEntry;

/** Cached entries by key. */
public class EntryMap extends HashMap<Object, CachedEntry> {
}
