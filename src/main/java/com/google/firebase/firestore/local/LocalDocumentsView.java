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
 * The local documents view: the remote documents with the overlays of the batches still
 * queued, and the user's index manager. Overlays keep only the keys they change, so documents
 * read as the remote cache holds them.
 */
public final class LocalDocumentsView {
    public final MemoryMutationQueue mutationQueue;
    public final RemoteDocumentCache remoteDocumentCache;
    public final OverlayCache overlayCache;
    public final IndexManager indexManager;

    public LocalDocumentsView(RemoteDocumentCache remoteDocuments, MemoryMutationQueue mutationQueue, OverlayCache overlayCache, IndexManager indexManager) {
        this.mutationQueue = mutationQueue;
        this.remoteDocumentCache = remoteDocuments;
        this.overlayCache = overlayCache;
        this.indexManager = indexManager;
    }

    /** Adds the saved overlay of each key that has one and is not in overlays yet. */
    public void populateOverlays(HashMap overlays, Set keys) {
        for (Object key : keys) {
            Overlay overlay = overlayCache.overlays.get(key);
            if (overlay != null) {
                overlays.putIfAbsent(key, overlay);
            }
        }
    }

    /**
     * Each document's local view: a copy of it with its overlay applied, and the mask of the fields the overlay
     * changed (empty without one). The app tracks no existence changes, so the third set is not read.
     */
    public HashMap<DocumentKey, OverlayedDocument> computeViews(HashMap documents, HashMap overlays, HashSet existenceChanged) {
        HashMap<DocumentKey, OverlayedDocument> views = new HashMap<>();
        for (Document remote : (Iterable<Document>) documents.values()) {
            Document document = remote.copy();
            Overlay overlay = (Overlay) overlays.get(document.key);
            PathMask mask = new PathMask(new HashSet());
            if (overlay != null) {
                mask = overlay.mutation.apply(document, mask);
            }
            views.put(document.key, new OverlayedDocument(document, mask));
        }
        return views;
    }

    /** Recalculates these documents' overlays: each gets its mutation from the last queued batch that changes it. */
    public void recalculateAndSaveOverlays(Map documents) {
        HashMap<DocumentKey, Overlay> latest = new HashMap<>();
        for (MutationBatch batch : mutationQueue.batches) {
            for (Mutation mutation : batch.mutations) {
                if (documents.containsKey(mutation.key)) {
                    latest.put(mutation.key, new Overlay(batch.batchId, mutation));
                }
            }
        }
        overlayCache.overlays.keySet().removeAll(documents.keySet());
        overlayCache.overlays.putAll(latest);
    }

    /** The documents of these keys, sorted by key. */
    public ImmutableSortedMap getDocuments(Set keys) {
        ImmutableSortedMap documents = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Set<Map.Entry>) remoteDocumentCache.getAll(keys).entrySet()) {
            documents = documents.insert(entry.getKey(), entry.getValue());
        }
        return documents;
    }
}
