/*
 * Puts the index manager behind an interface, so LocalDocumentsView can hold it by type and
 * FieldIndexForwarder can hand each FieldIndex to k or j.
 */
package com.google.firebase.firestore.local;

import app.collect.QueryTarget;
import app.collection.ImmutableSortedMap;
import app.model.FieldIndex;
import app.model.IndexOffset;
import app.model.ResourcePath;

import java.util.Collection;
import java.util.List;

/**
 * StartStopTask calls start and stop by its kind, and FieldIndexForwarder calls k and j by its kind.
 */
public interface IndexManager {

    void updateIndexEntries(ImmutableSortedMap documents);

    void j(FieldIndex index);

    void f(QueryTarget target);

    void k(FieldIndex index);

    /**
     * The answer is one of the IndexType values NONE, PARTIAL or FULL.
     */
    IndexType getIndexType(QueryTarget target);

    List a(String collectionId);

    void g(ResourcePath collectionPath);

    void updateCollectionGroup(String collectionGroup, IndexOffset offset);

    Collection m();

    /**
     * Returns an IndexOffset, the same type that updateCollectionGroup takes.
     */
    IndexOffset getMinOffset(String collectionGroup);

    void stop();

    String getNextCollectionGroupToUpdate();

    void start();

    IndexOffset c(QueryTarget target);

    List h(QueryTarget target);
}
