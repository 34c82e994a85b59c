package com.google.firebase.firestore.local;

import app.index.IndexEntry;
import app.model.Document;
import app.util.Consumer;

/** Inserts (kind 0) or deletes (any other kind) an index entry row for a document. */
public final class IndexEntryWriter implements Consumer {
    public IndexEntryWriter(SQLiteIndexManager indexer, Document document, int kind) {
        this.kind = kind;
        this.indexManager = indexer;
        this.document = document;
    }

    @Override
    public final void accept(Object object) {
        IndexEntry entry = (IndexEntry) object;
        // Kind 0 falls through to the insert below. Every other kind deletes and returns, whatever
        // the case order.
        switch (kind) {
            default:
                Object[] deleteArgs = new Object[5];
                deleteArgs[0] = entry.indexId;
                SQLiteIndexManager indexer = indexManager;
                // indexer.userId is bound to the uid column in both the delete and the insert.
                deleteArgs[1] = indexer.userId;
                deleteArgs[2] = entry.arrayValue;
                deleteArgs[3] = entry.directionalValue;
                // The key is bound as its canonical path string, the same form the insert writes,
                // so a delete can match an inserted row.
                deleteArgs[4] = document.key.path.canonicalString();
                // Only rows equal on all five columns are removed.
                indexer.db.execute("DELETE FROM index_entries WHERE index_id = ? AND uid = ? AND array_value = ? AND directional_value = ? AND document_key = ?", deleteArgs);
                return;
            case 0:
                break;
        }
        Object[] insertArgs = new Object[5];
        insertArgs[0] = entry.indexId;
        SQLiteIndexManager indexer = indexManager;
        insertArgs[1] = indexer.userId;
        insertArgs[2] = entry.arrayValue;
        insertArgs[3] = entry.directionalValue;
        insertArgs[4] = document.key.path.canonicalString();
        indexer.db.execute("INSERT INTO index_entries (index_id, uid, array_value, directional_value, document_key) VALUES(?, ?, ?, ?, ?)", insertArgs);
    }

    public final int kind;
    public final SQLiteIndexManager indexManager;
    public final Document document;
}
