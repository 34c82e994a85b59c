package app.bridge;

import java.util.HashMap;
import java.util.List;

/** Sync state: query views by query, the queries of each target id, and the limbo document of a target id. */
public final class StateMaps {
    public final HashMap<Query, TypedEntry> entries = new HashMap<>();
    public final HashMap<Integer, List<Query>> keysByDocument = new HashMap<>();
    public final HashMap<Integer, DocumentEntry> documentEntries = new HashMap<>();
}
