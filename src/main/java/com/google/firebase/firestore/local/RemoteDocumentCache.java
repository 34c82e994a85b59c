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

    void a(Document document, SnapshotVersion readTime);

    void h(IndexManager indexManager);

    Document d(DocumentKey key);

    /**
     * m_2 passes a mutation batch's keys here and hands the result to LocalDocumentsView.recalculateAndSaveOverlays.
     */
    HashMap m(Iterable<DocumentKey> documentKeys);

    HashMap<DocumentKey, Document> j(
            Query query, IndexOffset offset, Set set, QueryContext context);

    Map<DocumentKey, Document> e(
            String collectionGroup, IndexOffset offset, int limit);

    void b(ArrayList keys);
}
