package com.google.firebase.firestore.local;

import app.collect.QueryTarget;
import app.collection.ImmutableSortedMap;
import app.model.FieldIndex;
import app.model.IndexOffset;
import app.model.ResourcePath;

import java.util.Collection;
import java.util.List;

/**
 * StartStopTask calls start and d by its kind, and FieldIndexForwarder calls k and j by its kind.
 */
public interface IndexManager {

    void b(ImmutableSortedMap documents);

    void j(FieldIndex index);

    void f(QueryTarget target);

    void k(FieldIndex index);

    IndexType l(QueryTarget target);

    List a(String collectionId);

    void g(ResourcePath collectionPath);

    void e(String collectionGroup, IndexOffset offset);

    Collection m();

    IndexOffset i(String collectionGroup);

    void d();

    String n();

    void start();

    IndexOffset c(QueryTarget target);

    List h(QueryTarget target);
}
