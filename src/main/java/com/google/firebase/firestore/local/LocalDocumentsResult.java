package com.google.firebase.firestore.local;

import app.collection.ImmutableSortedMap;
import app.model.DocumentKey;
import app.model.DocumentMaps;

import java.util.HashMap;
import java.util.Map;

/** Pairs an id with a sorted map of document keys to values. */
public final class LocalDocumentsResult {
    public final int batchId;

    public final ImmutableSortedMap documents;

    public LocalDocumentsResult(int batchId, ImmutableSortedMap documents) {
        this.batchId = batchId;
        this.documents = documents;
    }

    /**
     * Builds an instance from a map of document keys to OverlayedDocument entries, keeping the document of each
     * entry.
     */
    public static LocalDocumentsResult fromOverlayedDocuments(int largestBatchId, HashMap<DocumentKey, OverlayedDocument> map) {
        // documents is reassigned on each pass because insert returns the map to keep. An empty
        // input gives the empty map with the given id.
        ImmutableSortedMap documents = DocumentMaps.EMPTY;

        for (Map.Entry<DocumentKey, OverlayedDocument> entry : map.entrySet()) {
            documents =
                    documents.insert(
                            entry.getKey(), entry.getValue().document);
        }

        // The HashMap's iteration order does not matter, because the sorted map orders the keys
        // itself.
        return new LocalDocumentsResult(largestBatchId, documents);
    }
}
