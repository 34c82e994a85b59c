/*
 * Declares the remote document store, which SQLitePersistence keeps in memory. Documents are
 * written with a read time and read back by key or by a batch of keys. Queries and
 * collection-group scans start from an index offset, and a list of keys can be removed in bulk.
 */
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

/** Reads and writes documents. */
public interface RemoteDocumentCache {

    void add(Document document, SnapshotVersion readTime);

    void setIndexManager(IndexManager indexManager);

    Document get(DocumentKey key);

    /**
     * m_2 passes a mutation batch's keys here and hands the result to LocalDocumentsView.recalculateAndSaveOverlays.
     */
    HashMap getAll(Iterable<DocumentKey> documentKeys);

    HashMap<DocumentKey, Document> getDocumentsMatchingQuery(
            Query query, IndexOffset offset, Set set, QueryContext context);

    Map<DocumentKey, Document> getAll(
            String collectionGroup, IndexOffset offset, int limit);

    void removeAll(ArrayList keys);
}
