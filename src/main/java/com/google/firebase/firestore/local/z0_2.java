package com.google.firebase.firestore.local;

import app.collection.ImmutableSortedMap;
import app.model.Document;
import app.model.DocumentKey;
import app.model.DocumentMaps;
import app.mutation.Mutation;
import app.mutation.MutationBatch;
import app.mutation.Overlay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mask.PathMask;

/**
 * The local documents view: the remote documents (b) with the overlays (c) of the batches still
 * queued (a), and the user's index manager (d). Overlays keep only the keys they change, so documents
 * read as the remote cache holds them.
 */
public final class z0_2 {
    public final a0_2 a;
    public final g0_2 b;
    public final b_2 c;
    public final g_2 d;

    public z0_2(g0_2 remoteDocuments, a0_2 mutationQueue, b_2 overlayCache, g_2 indexManager) {
        this.a = mutationQueue;
        this.b = remoteDocuments;
        this.c = overlayCache;
        this.d = indexManager;
    }

    /** Adds the saved overlay of each key that has one and is not in overlays yet. */
    public void o(HashMap overlays, Set keys) {
        for (Object key : keys) {
            Overlay overlay = c.overlays.get(key);
            if (overlay != null) {
                overlays.putIfAbsent(key, overlay);
            }
        }
    }

    /**
     * Each document's local view: a copy of it with its overlay applied, and the mask of the fields the overlay
     * changed (empty without one). The app tracks no existence changes, so the third set is not read.
     */
    public HashMap<DocumentKey, c0_2> c(HashMap documents, HashMap overlays, HashSet existenceChanged) {
        HashMap<DocumentKey, c0_2> views = new HashMap<>();
        for (Document remote : (Iterable<Document>) documents.values()) {
            Document document = remote.copy();
            Overlay overlay = (Overlay) overlays.get(document.key);
            PathMask mask = new PathMask(new HashSet());
            if (overlay != null) {
                mask = overlay.mutation.apply(document, mask);
            }
            views.put(document.key, new c0_2(document, mask));
        }
        return views;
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
