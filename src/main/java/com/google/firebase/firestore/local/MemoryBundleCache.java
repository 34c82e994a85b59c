package com.google.firebase.firestore.local;

import app.bundle.BundleMetadata;
import app.bundle.NamedQuery;

import java.util.HashMap;

/** The bundle cache, kept in memory: named queries by name, and loaded bundles' metadata by bundle id. */
public final class MemoryBundleCache {
    public final HashMap<String, NamedQuery> namedQueries = new HashMap<>();
    public final HashMap<String, BundleMetadata> bundles = new HashMap<>();

    public NamedQuery getNamedQuery(String name) {
        return namedQueries.get(name);
    }

    public BundleMetadata getBundleMetadata(String bundleId) {
        return bundles.get(bundleId);
    }

    public void saveNamedQuery(NamedQuery namedQuery) {
        namedQueries.put(namedQuery.name, namedQuery);
    }
}
