package com.google.firebase.firestore.local;

import app.bundle.NamedQuery;

import java.util.HashMap;

/** The bundle cache, kept in memory: named queries by name. */
public final class a_2 {
    public final HashMap<String, NamedQuery> namedQueries = new HashMap<>();

    public void l(NamedQuery namedQuery) {
        namedQueries.put(namedQuery.name, namedQuery);
    }
}
