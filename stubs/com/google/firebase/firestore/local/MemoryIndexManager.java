// Stand-in for Firestore's index manager under memory persistence: it keeps no indexes, so every lookup answers "none".
package com.google.firebase.firestore.local;

import app.collect.QueryTarget;
import app.collection.ImmutableSortedMap;
import app.model.FieldIndex;
import app.model.IndexOffset;
import app.model.ResourcePath;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MemoryIndexManager implements IndexManager {
    public boolean started;

    @Override public void start() { started = true; }
    @Override public void stop() { started = false; }
    @Override public void updateIndexEntries(ImmutableSortedMap documents) {}
    @Override public void j(FieldIndex index) {}
    @Override public void f(QueryTarget target) {}
    @Override public void k(FieldIndex index) {}
    @Override public IndexType getIndexType(QueryTarget target) { return IndexType.NONE; }
    @Override public List a(String collectionId) { return Collections.emptyList(); }
    @Override public void g(ResourcePath collectionPath) {}
    @Override public void updateCollectionGroup(String collectionGroup, IndexOffset offset) {}
    @Override public Collection m() { return Collections.emptyList(); }
    @Override public IndexOffset getMinOffset(String collectionGroup) { return FieldIndex.INITIAL_STATE.offset; }
    @Override public String getNextCollectionGroupToUpdate() { return null; }
    @Override public IndexOffset c(QueryTarget target) { return FieldIndex.INITIAL_STATE.offset; }
    @Override public List h(QueryTarget target) { return null; }
}
