package com.google.firebase.firestore.local;

import app.bundle.BundleMetadata;
import app.bundle.NamedQuery;

import java.util.HashMap;

/** The bundle cache, kept in memory: named queries by name, and loaded bundles' metadata by bundle id. */
public final class a_2 {
    public final HashMap<String, NamedQuery> namedQueries = new HashMap<>();
    public final HashMap<String, BundleMetadata> bundles = new HashMap<>();

    public NamedQuery g(String name) {
        return namedQueries.get(name);
    }

    public BundleMetadata f(String bundleId) {
        return bundles.get(bundleId);
    }

    public void l(NamedQuery namedQuery) {
        namedQueries.put(namedQuery.name, namedQuery);
    }
}
