package com.google.firebase.firestore.local;

import app.collection.ImmutableSortedMap;
import app.model.DocumentKey;
import app.model.DocumentMaps;

import java.util.HashMap;
import java.util.Map;

/** Pairs an id with a sorted map of document keys to values. */
public final class h_2 {
    public final int a;

    public final ImmutableSortedMap b;

    public h_2(int batchId, ImmutableSortedMap documents) {
        this.a = batchId;
        this.b = documents;
    }

    /**
     * Builds an instance from a map of document keys to c0_2 entries, keeping the a value of each
     * entry.
     */
    public static h_2 a(int largestBatchId, HashMap<DocumentKey, c0_2> map) {
        // documents is reassigned on each pass because insert returns the map to keep. An empty
        // input gives the empty map with the given id.
        ImmutableSortedMap documents = DocumentMaps.EMPTY;

        for (Map.Entry<DocumentKey, c0_2> entry : map.entrySet()) {
            documents =
                    documents.insert(
                            entry.getKey(), entry.getValue().a);
        }

        // The HashMap's iteration order does not matter, because the sorted map orders the keys
        // itself.
        return new h_2(largestBatchId, documents);
    }
}
