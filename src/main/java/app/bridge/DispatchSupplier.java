package app.bridge;

import app.collection.ImmutableSortedMap;
import app.model.Document;
import app.model.DocumentKey;
import app.model.DocumentMaps;
import app.model.IndexOffset;
import app.util.Supplier;

import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.local.RemoteDocumentCache;
import com.google.firebase.firestore.local.IndexManager;

import java.util.HashSet;
import java.util.Map;

/** A transaction body; kind 4 (the only one used) backfills the indexes for an index backfiller (owner). */
public final class DispatchSupplier implements Supplier {
    public final Object owner;
    public final int kind;

    public DispatchSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Indexes up to IndexBackfiller.MAX_DOCUMENTS remote documents, collection group by group as the index manager names them,
     * each from its group's offset, and moves each group's offset past its last document; returns the count.
     */
    @Override
    public Object get() {
        LocalStore store = ((IndexBackfiller) owner).localStore;
        IndexManager indexManager = (IndexManager) store.indexManager;
        HashSet<String> groups = new HashSet<>();
        int left = IndexBackfiller.MAX_DOCUMENTS;
        for (String group = indexManager.getNextCollectionGroupToUpdate(); left > 0 && group != null && groups.add(group); group = indexManager.getNextCollectionGroupToUpdate()) {
            IndexOffset offset = indexManager.getMinOffset(group);
            Map<DocumentKey, Document> documents = ((RemoteDocumentCache) store.remoteDocuments).getAll(group, offset, left);
            ImmutableSortedMap sorted = DocumentMaps.EMPTY;
            IndexOffset next = offset;
            for (Document document : documents.values()) {
                sorted = sorted.insert(document.key, document);
                int order = document.version.compareTo(next.readTime);
                if (order > 0 || order == 0 && document.key.compareTo(next.documentKey) > 0) {
                    next = new IndexOffset(document.version, document.key, offset.largestBatchId);
                }
            }
            indexManager.updateIndexEntries(sorted);
            indexManager.updateCollectionGroup(group, next);
            left -= documents.size();
        }
        return IndexBackfiller.MAX_DOCUMENTS - left;
    }
}
