// Stand-in for Firestore's remote document cache (its SQLite form is not part of this app): documents in memory,
// with the reads and writes the app calls; query reads (getDocumentsMatchingQuery, getAll of a collection group) are not served.
package com.google.firebase.firestore.local;

import app.bridge.Query;
import app.bridge.QueryContext;
import app.model.Document;
import app.model.DocumentKey;
import app.model.IndexOffset;
import app.model.SnapshotVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MemoryRemoteDocumentCache implements RemoteDocumentCache {
    public final HashMap<DocumentKey, Document> documents = new HashMap<>();

    @Override
    public void add(Document document, SnapshotVersion readTime) {
        documents.put(document.key, document);
    }

    /** Keeps no index, so there is nothing to update. */
    @Override
    public void setIndexManager(IndexManager indexManager) {}

    /** The stored document, or a missing one (Document.missing) for a key with none. */
    @Override
    public Document get(DocumentKey key) {
        Document document = documents.get(key);
        return document != null ? document : Document.missing(key);
    }

    /** The keys' documents as get gives them. */
    @Override
    public HashMap getAll(Iterable<DocumentKey> documentKeys) {
        HashMap found = new HashMap();
        for (DocumentKey key : documentKeys) {
            found.put(key, get(key));
        }
        return found;
    }

    @Override
    public HashMap<DocumentKey, Document> getDocumentsMatchingQuery(Query query, IndexOffset offset, Set mutatedKeys, QueryContext context) {
        throw new UnsupportedOperationException("Query reads are not served by the in-memory cache");
    }

    @Override
    public Map<DocumentKey, Document> getAll(String collectionGroup, IndexOffset offset, int limit) {
        throw new UnsupportedOperationException("Query reads are not served by the in-memory cache");
    }

    @Override
    public void removeAll(ArrayList keys) {
        documents.keySet().removeAll(keys);
    }
}
