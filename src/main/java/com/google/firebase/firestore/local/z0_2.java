package com.google.firebase.firestore.local;

import app.collection.ImmutableSortedMap;
import app.model.DocumentKey;
import app.model.DocumentMaps;
import app.mutation.Mutation;
import app.mutation.MutationBatch;
import app.mutation.Overlay;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The local documents view: the remote documents (b) with the overlays (c) of the batches still
 * queued (a). Overlays keep only the keys they change, so documents read as the remote cache holds them.
 */
public final class z0_2 {
    public final a0_2 a;
    public final g0_2 b;
    public final b_2 c;

    public z0_2(g0_2 remoteDocuments, a0_2 mutationQueue, b_2 overlayCache) {
        this.a = mutationQueue;
        this.b = remoteDocuments;
        this.c = overlayCache;
    }

    /** Recalculates these documents' overlays: each gets its mutation from the last queued batch that changes it. */
    public void q(Map documents) {
        HashMap<DocumentKey, Overlay> latest = new HashMap<>();
        for (MutationBatch batch : a.batches) {
            for (Mutation mutation : batch.mutations) {
                if (documents.containsKey(mutation.key)) {
                    latest.put(mutation.key, new Overlay(batch.batchId, mutation));
                }
            }
        }
        c.overlays.keySet().removeAll(documents.keySet());
        c.overlays.putAll(latest);
    }

    /** The documents of these keys, sorted by key. */
    public ImmutableSortedMap g(Set keys) {
        ImmutableSortedMap documents = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Set<Map.Entry>) b.m(keys).entrySet()) {
            documents = documents.insert(entry.getKey(), entry.getValue());
        }
        return documents;
    }
}
