package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.SparseArray;

import app.collect.Assertions;
import app.collect.ErrorDetails;
import app.collect.ErrorMessages;
import app.collect.EncodedPath;
import app.collect.ResultMessages;
import app.collect.TopicOperationQueue;

import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import calls.CallProvider;

import protos.ProtoValue;
import proto.WriteProto;

/**
 * Shared callback object; {@code kind} selects which of the bundled behaviours runs.
 */
public final class MultiCallback implements OnCompleteListener, Continuation, app.util.Supplier, imaging.ImageAvailableListener, events.EventSink, OnFailureListener, guard.GuardedWork, app.util.Function, storage.DatabaseFunction, components.InstanceFactory, concurrent.CompleterResolver {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * What owner and payload hold depends on kind, and each method casts them to the types its
     * case needs.
     */
    public MultiCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 18 deletes events by id. Any other kind records one loss count per key of the map.
     */
    @Override
    public Object compute() {
        switch (this.kind) {
            case 18: {
                Uploader job = (Uploader) this.owner;
                Iterable ids = (Iterable) this.payload;
                app.eventstore.EventStore store = job.eventStore;
                store.getClass();
                // With no ids the statement is skipped entirely, so an empty iterable deletes
                // nothing and never builds an "in" clause with an empty list.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(app.eventstore.EventStore.toIdList(ids));
                    store.database().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader job = (Uploader) this.owner;
                HashMap invalidBlobQueries = (HashMap) this.payload;
                for (Map.Entry query : (Set<Map.Entry>) invalidBlobQueries.entrySet()) {
                    job.metricsCounter.recordLoss(((Integer) query.getValue()).intValue(), metrics.LossReason.INVALID_PAYLOD, (String) query.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 7 keeps documents that match the filter or whose keys were mutated. Any other kind
     * loads a batch of events together with their metadata.
     */
    @Override
    public Object transform(Object input) {
        switch (this.kind) {
            case 7: {
                ChangeFilter filter = (ChangeFilter) this.owner;
                Set<app.model.DocumentKey> mutatedKeys = (Set) this.payload;
                app.model.Document entry = (app.model.Document) input;
                if (filter.matches(entry)) {
                    return true;
                }
                return Boolean.valueOf(mutatedKeys.contains(entry.key));
            }
            default: {
                app.eventstore.EventStore store = (app.eventstore.EventStore) this.owner;
                app.transport.TransportContext query = (app.transport.TransportContext) this.payload;
                SQLiteDatabase db = (SQLiteDatabase) input;
                storage.StoreConfig options = store.config;
                ArrayList eventList = store.loadEvents(db, query, options.loadBatchSize);
                // Events of the requested priority are loaded first; other priorities only fill
                // the space left in the batch. With a batch size of 100 and 70 loaded for the
                // requested priority, the next priority may add at most 30, and the loop stops
                // once the batch is full.
                for (levels.EventPriority priority : levels.EventPriority.values()) {
                    if (priority != query.priority) {
                        int remaining = options.loadBatchSize - eventList.size();
                        if (remaining <= 0) {
                            break;
                        }
                        transport.DeliveryContextBuilder builder = app.transport.TransportContext.builder();
                        builder.setBackendName(query.backendName);
                        // A null priority fails with a NullPointerException.
                        if (priority == null) {
                            errors.NullChecks.fail("Null priority");
                            return null;
                        }
                        builder.priority = priority;
                        builder.extras = query.extras;
                        eventList.addAll(store.loadEvents(db, builder.build(), remaining));
                    }
                }
                HashMap metadataByEventId = new HashMap();
                // Builds a filter such as "event_id IN (4,9,12)"; the comma goes between ids only,
                // never after the last one.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < eventList.size(); i++) {
                    sb.append(((storage.StoredEvent) eventList.get(i)).id);
                    if (i < eventList.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set metadata = (Set) metadataByEventId.get(eventId);
                        if (metadata == null) {
                            metadata = new HashSet();
                            metadataByEventId.put(eventId, metadata);
                        }
                        metadata.add(new storage.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // The list iterator replaces each event in place, so the returned list keeps the
                // load order. Events with no metadata rows are left unchanged.
                for (ListIterator listIterator = eventList.listIterator(); listIterator.hasNext(); ) {
                    storage.StoredEvent event = (storage.StoredEvent) listIterator.next();
                    long storedId = event.id;
                    if (metadataByEventId.containsKey(storedId)) {
                        shared.EventRecordBuilder recordBuilder = event.record.toBuilder();
                        for (storage.Metadata next : (Set<storage.Metadata>) metadataByEventId.get(storedId)) {
                            recordBuilder.addMetadata(next.name, next.value);
                        }
                        listIterator.set(new storage.StoredEvent(storedId, event.context, recordBuilder.build()));
                    }
                }
                return eventList;
            }
        }
    }

    public void completeAuth(io.flutter.plugins.localauth.AuthResult authResult) {
        io.flutter.plugins.localauth.LocalAuthPlugin owner = (io.flutter.plugins.localauth.LocalAuthPlugin) this.owner;
        io.flutter.plugins.firebase.auth.PigeonResult reply = (io.flutter.plugins.firebase.auth.PigeonResult) this.payload;
        // compareAndSet makes sure the reply is sent at most once, even if this is called again or
        // from more than one place.
        if (owner.authInProgress.compareAndSet(true, false)) {
            reply.success(authResult);
        }
    }

    @Override
    public void forward(imaging.ImageSource source) {
        switch (this.kind) {
            case 8: {
                ImageSourceAdapter owner = (ImageSourceAdapter) this.owner;
                imaging.ImageAvailableListener listener = (imaging.ImageAvailableListener) this.payload;
                listener.forward(owner);
                return;
            }
            default: {
                imaging.WrappedImageSource owner = (imaging.WrappedImageSource) this.owner;
                imaging.ImageAvailableListener listener = (imaging.ImageAvailableListener) this.payload;
                listener.forward(owner);
                return;
            }
        }
    }

    @Override // events.EventSink
    public void dispatch(events.Event event) {
        events.EventSink action1 = (events.EventSink) this.owner;
        events.EventSink action2 = (events.EventSink) this.payload;
        // Both sinks always receive the event, the owner first. If the first throws, the second is
        // not called.
        action1.dispatch(event);
        action2.dispatch(event);
    }

    public void updateFormat(camera.SurfaceSpec spec) {
        processing.ProcessorHolder owner = (processing.ProcessorHolder) this.owner;
        camera.SurfaceRequestInfo request = (camera.SurfaceRequestInfo) this.payload;
        gl.InputFormat format = gl.InputFormat.DEFAULT;
        // YUV is used only when the request allows it and the spec asks for it; otherwise the
        // default format stays.
        if (request.capabilities.allowsYuv() && spec.yuvRequested) {
            format = gl.InputFormat.YUV;
        }
        processing.ProcessorNode surfaceProcessorNode = owner.node;
        // The node must be initialized and this must run on its GL thread before its format is
        // touched.
        gl.GlChecks.checkInitialized(surfaceProcessorNode.initialized, true);
        gl.GlChecks.checkThread(surfaceProcessorNode.glThread);
        // The config is reapplied only when the format actually changes.
        if (surfaceProcessorNode.inputFormat != format) {
            surfaceProcessorNode.inputFormat = format;
            surfaceProcessorNode.applyConfig(surfaceProcessorNode.currentConfig);
        }
    }

    /**
     * Kind 3 reads a cached bundle entry, kind 4 applies an acknowledged write batch, and kind 5
     * runs cache garbage collection. Any other kind checks whether a bundle has already been
     * loaded.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 3: {
                LocalStore store = (LocalStore) this.owner;
                String uid = (String) this.payload;
                return ((com.google.firebase.firestore.local.MemoryBundleCache) store.bundleCache).getNamedQuery(uid);
            }
            case 4: {
                LocalStore store = (LocalStore) this.owner;
                TopicOperationQueue input = (TopicOperationQueue) this.payload;
                app.mutation.MutationBatch batch = (app.mutation.MutationBatch) input.source;
                ArrayList results = (ArrayList) input.items;
                ((com.google.firebase.firestore.local.MemoryMutationQueue) store.mutationQueue).acknowledgeBatch(batch, (com.google.protobuf.ByteString) input.extra);
                com.google.firebase.firestore.local.RemoteDocumentCache remoteDocumentCache = (com.google.firebase.firestore.local.RemoteDocumentCache) store.remoteDocuments;
                HashSet keys = batch.getKeys();
                List mutations = batch.mutations;
                Iterator it = keys.iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    mutation.OpResult mutationResult = null;
                    if (hasNext) {
                        app.model.DocumentKey key = (app.model.DocumentKey) it.next();
                        app.model.Document document = remoteDocumentCache.get(key);
                        app.model.SnapshotVersion ackVersion = (app.model.SnapshotVersion) ((app.collection.ImmutableSortedMap) input.handler).map.get(key);
                        // Every document in the batch must have an acknowledged version; a missing
                        // one fails the assertion.
                        Assertions.check("docVersions should contain every doc in the write.", ackVersion != null);
                        // Server results are applied only when the cached document is older than
                        // the acknowledged version. Newer or equal cached data is left as it is.
                        if (document.version.compareTo(ackVersion) < 0) {
                            int size = mutations.size();
                            // Mutations and results are parallel lists, matched by index, so their
                            // sizes must agree.
                            Assertions.check("Mismatch between mutations length (%d) and results length (%d)", results.size() == size, Integer.valueOf(size), Integer.valueOf(results.size()));
                            for (int i = 0; i < size; i++) {
                                app.mutation.Mutation op = (app.mutation.Mutation) mutations.get(i);
                                // A batch may hold several mutations for one key; each is applied
                                // in order to the same document.
                                if (op.key.equals(document.key)) {
                                    mutationResult = (mutation.OpResult) results.get(i);
                                    op.applyResult(document, mutationResult);
                                }
                            }
                            // Only documents that exist after the results are applied are written
                            // back to the remote cache.
                            if (document.exists()) {
                                remoteDocumentCache.add(document, (app.model.SnapshotVersion) input.store);
                            }
                        }
                    } else {
                        ((com.google.firebase.firestore.local.MemoryMutationQueue) store.mutationQueue).removeMutationBatch(batch);
                        ((com.google.firebase.firestore.local.MemoryMutationQueue) store.mutationQueue).performConsistencyCheck();
                        ((com.google.firebase.firestore.local.OverlayCache) store.overlayCache).removeOverlaysForBatchId(batch.batchId);
                        com.google.firebase.firestore.local.LocalDocumentsView localDocuments = (com.google.firebase.firestore.local.LocalDocumentsView) store.localDocuments;
                        HashSet transformedKeys = new HashSet();
                        // Keys whose results carried transform results are gathered by index and
                        // recomputed from the remote documents.
                        for (int i = 0; i < results.size(); i++) {
                            if (!((mutation.OpResult) results.get(i)).transformResults.isEmpty()) {
                                transformedKeys.add(((app.mutation.Mutation) mutations.get(i)).key);
                            }
                        }
                        localDocuments.recalculateAndSaveOverlays(((com.google.firebase.firestore.local.RemoteDocumentCache) localDocuments.remoteDocumentCache).getAll(transformedKeys));
                        return ((com.google.firebase.firestore.local.LocalDocumentsView) store.localDocuments).getDocuments(batch.getKeys());
                    }
                }
            }
            case 5: {
                LocalStore store = (LocalStore) this.owner;
                u9_2 tuple2 = (u9_2) this.payload;
                SparseArray sparseArray = (SparseArray) store.targetDataById;
                Object delegate = tuple2.referenceDelegate;
                GcParams params = (GcParams) tuple2.c_3;
                long threshold = params.minBytesThreshold;
                long upperBound = -1L;
                // A threshold of -1 turns collection off; no database query is run in that case.
                if (threshold == -1) {
                    app.logging.DebugLog.write("LruGarbageCollector", "Garbage collection skipped; disabled");
                    return new com.google.firebase.firestore.local.GcResults();
                }
                com.google.firebase.firestore.local.SQLitePersistence db = ((com.google.firebase.firestore.local.LruReferenceDelegate) delegate).persistence;
                Cursor pageCountCursor = db.query("PRAGMA page_count").startQuery();
                Long pageCountValue;
                try {
                    pageCountValue = pageCountCursor.moveToFirst() ? Long.valueOf(pageCountCursor.getLong(0)) : null;
                } finally {
                    pageCountCursor.close();
                }
                long pageCount = pageCountValue.longValue();
                Cursor pageSizeCursor = db.query("PRAGMA page_size").startQuery();
                Long pageSize;
                try {
                    pageSize = pageSizeCursor.moveToFirst() ? Long.valueOf(pageSizeCursor.getLong(0)) : null;
                } finally {
                    pageSizeCursor.close();
                }
                // The cache size is page size times page count. For example, 4096-byte pages times
                // 2500 pages is 10,240,000 bytes, which is then compared with the threshold.
                long cacheSize = pageSize.longValue() * pageCount;
                if (cacheSize >= threshold) {
                    long startMillis = System.currentTimeMillis();
                    com.google.firebase.firestore.local.SQLitePersistence persistence = ((com.google.firebase.firestore.local.LruReferenceDelegate) delegate).persistence;
                    long targetCount = persistence.targetCache.targetCount;
                    Cursor orphanCountCursor = persistence.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)").startQuery();
                    Long orphanCount;
                    try {
                        orphanCount = orphanCountCursor.moveToFirst() ? Long.valueOf(orphanCountCursor.getLong(0)) : null;
                    } finally {
                        orphanCountCursor.close();
                    }
                    // Collect ten percent of the sequence numbers in use.
                    int collectCount = (int) (10 / 100.0F * (orphanCount.longValue() + targetCount));
                    // The count is capped at 1000. With 5000 orphaned documents and 3000 targets,
                    // ten percent gives 800, which is kept; with 20000 in total, 2000 is cut to
                    // 1000.
                    if (collectCount > 1000) {
                        app.logging.DebugLog.write("LruGarbageCollector", util.ProtoErrors.concatNumber(collectCount, "Capping sequence numbers to collect down to the maximum of 1000 from "));
                        collectCount = 1000;
                    }
                    long countedMillis = System.currentTimeMillis();
                    // When nothing is to be collected, upperBound stays -1 and is still bound into
                    // the target and document removal queries below.
                    if (collectCount != 0) {
                        com.google.firebase.firestore.local.SequenceNumberBuffer buffer = new com.google.firebase.firestore.local.SequenceNumberBuffer();
                        buffer.maxElements = collectCount;
                        buffer.queue = new PriorityQueue(collectCount, com.google.firebase.firestore.local.SequenceNumberBuffer.COMPARATOR);
                        com.google.firebase.firestore.local.SequenceNumberAdder targetConsumer = new com.google.firebase.firestore.local.SequenceNumberAdder(buffer, 0);
                        com.google.firebase.firestore.local.SQLiteTargetCache targetCache = ((com.google.firebase.firestore.local.LruReferenceDelegate) delegate).persistence.targetCache;
                        Cursor targetsCursor = targetCache.db.query("SELECT target_proto FROM targets").startQuery();
                        try {
                            while (targetsCursor.moveToNext()) {
                                targetConsumer.accept(targetCache.decodeTargetData(targetsCursor.getBlob(0)));
                            }
                        } finally {
                            targetsCursor.close();
                        }
                        com.google.firebase.firestore.local.SequenceNumberAdder sequenceConsumer = new com.google.firebase.firestore.local.SequenceNumberAdder(buffer, 1);
                        Cursor sequenceCursor = ((com.google.firebase.firestore.local.LruReferenceDelegate) delegate).persistence.query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0").startQuery();
                        try {
                            while (sequenceCursor.moveToNext()) {
                                sequenceConsumer.accept(sequenceCursor.getLong(0));
                            }
                        } finally {
                            sequenceCursor.close();
                        }
                        // The head of the bounded queue, in the order given by its comparator,
                        // becomes the highest sequence number eligible for removal.
                        upperBound = (Long) ((PriorityQueue) buffer.queue).peek();
                    }
                    long determinedMillis = System.currentTimeMillis();
                    com.google.firebase.firestore.local.SQLiteTargetCache targetCache = ((com.google.firebase.firestore.local.LruReferenceDelegate) delegate).persistence.targetCache;
                    // A one-element array lets the row callback count removed targets, because a
                    // local int cannot be changed from inside it.
                    int[] removedTargets = new int[1];
                    Statement targetQuery = targetCache.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                    targetQuery.bind(upperBound);
                    targetQuery.forEach(new com.google.firebase.firestore.local.TargetRemover(targetCache, sparseArray, removedTargets, 1));
                    targetCache.writeMetadata();
                    int targetsRemoved = removedTargets[0];
                    long targetsRemovedMillis = System.currentTimeMillis();
                    com.google.firebase.firestore.local.LruReferenceDelegate referenceDelegate = (com.google.firebase.firestore.local.LruReferenceDelegate) delegate;
                    com.google.firebase.firestore.local.SQLitePersistence persistence2 = referenceDelegate.persistence;
                    int[] removedDocuments = new int[1];
                    ArrayList removedKeys = new ArrayList();
                    // The callback updates this element to the last path it saw, which moves the
                    // paging cursor forward on each pass.
                    app.model.ResourcePath[] lastPath = {app.model.ResourcePath.EMPTY};
                    Statement pathQuery;
                    // Page through orphaned documents, 100 at a time, starting after the last path seen.
                    do {
                        pathQuery = persistence2.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                        Object[] args = new Object[3];
                        args[0] = upperBound;
                        args[1] = EncodedPath.encode(lastPath[0]);
                        // This limit must equal the 100 in the loop condition; a smaller page
                        // would end the loop early and leave documents behind.
                        args[2] = 100;
                        pathQuery.bind(args);
                    } while (pathQuery.forEach(new com.google.firebase.firestore.local.OrphanRemover(referenceDelegate, removedDocuments, removedKeys, lastPath)) == 100);
                    // The collected paths are passed on in one batch after paging ends, not once
                    // per page.
                    persistence2.remoteDocumentCache.removeAll(removedKeys);
                    int documentsRemoved = removedDocuments[0];
                    long documentsRemovedMillis = System.currentTimeMillis();
                    // The timing summary is only assembled when debug logging is on, so no strings
                    // are built otherwise.
                    if (app.logging.DebugLog.isEnabled()) {
                        String summary = "LRU Garbage Collection:\n\tCounted targets in " + (countedMillis - startMillis) + "ms\n";
                        app.logging.DebugLog.write("LruGarbageCollector", summary.concat("\tDetermined least recently used " + collectCount + " sequence numbers in " + (determinedMillis - countedMillis) + "ms\n").concat("\tRemoved " + targetsRemoved + " targets in " + (targetsRemovedMillis - determinedMillis) + "ms\n").concat("\tRemoved " + documentsRemoved + " documents in " + (documentsRemovedMillis - targetsRemovedMillis) + "ms\n").concat("Total Duration: " + (documentsRemovedMillis - startMillis) + "ms"));
                    }
                    return new com.google.firebase.firestore.local.GcResults();
                }
                app.logging.DebugLog.write("LruGarbageCollector", "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
                return new com.google.firebase.firestore.local.GcResults();
            }
            default: {
                LocalStore store = (LocalStore) this.owner;
                app.bundle.BundleMetadata queryResult = (app.bundle.BundleMetadata) this.payload;
                app.bundle.BundleMetadata existingResult = ((com.google.firebase.firestore.local.MemoryBundleCache) store.bundleCache).getBundleMetadata(queryResult.bundleId);
                // True when a bundle with this id is already cached with a creation time equal to
                // or later than the incoming one; false when none is cached.
                return Boolean.valueOf(existingResult != null && existingResult.createTime.timestamp.compareTo(queryResult.createTime.timestamp) >= 0);
            }
        }
    }

    @Override
    public Object buildInfo(components.Container container) {
        switch (this.kind) {
            case 25: {
                String name = (String) this.owner;
                com.google.protobuf.p_2 selector = (com.google.protobuf.p_2) this.payload;
                Context context = (Context) container.get(Context.class);
                String installer = "";
                String value = "";
                // The selector picks the value: 24 gives target SDK, 25 gives min SDK, 26 gives
                // device type, and any other value gives the installer. Each falls back to an
                // empty string.
                switch (selector.kind) {
                    case 24:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    case 25:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    case 26:
                        // Checks run in a fixed order, so the first matching feature wins. Devices
                        // that match none report an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer, such as for a sideloaded install, leaves the value
                        // empty.
                        if (installerPackageName != null) {
                            installer = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        value = installer;
                        break;
                }
                return new VersionEntry(name, value);
            }
            default: {
                String sectionName = (String) this.owner;
                components.ComponentSpec spec = (components.ComponentSpec) this.payload;
                try {
                    // The trace section is closed in finally, so sections stay paired even when
                    // the factory throws.
                    Trace.beginSection(sectionName);
                    return spec.factory.buildInfo(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override // concurrent.CompleterResolver
    public Object attachCompleter(app.concurrent.ResultCompleter completer) {
        camera.SurfaceRequestInfo owner = (camera.SurfaceRequestInfo) this.owner;
        AtomicReference payload = (AtomicReference) this.payload;
        // The completer is stored so the caller can complete it later. The returned tag only
        // labels the request by its hash code.
        payload.set(completer);
        return "SurfaceRequest-surface-recreation(" + owner.hashCode() + ")";
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                TransactionAttempt owner = (TransactionAttempt) this.owner;
                TransactionState transaction = (TransactionState) this.payload;
                // A failed update task skips the commit and goes straight to failure handling.
                if (!task.isSuccessful()) {
                    owner.handleFailure(task);
                    return;
                }
                // A transaction commits once; a second run trips this assertion because committed
                // is set below.
                Assertions.check("A transaction object cannot be used after its update callback has been invoked.", !transaction.committed);
                com.google.firebase.firestore.FirebaseFirestoreException lastError = transaction.lastError;
                Task commitTask;
                if (lastError != null) {
                    commitTask = Tasks.forException(lastError);
                } else {
                    // Keys that were read but not written get a verify operation, so the commit
                    // still checks the versions that were read.
                    HashSet unwrittenKeys = new HashSet(transaction.readVersions.keySet());
                    Iterator it = transaction.mutations.iterator();
                    while (it.hasNext()) {
                        unwrittenKeys.remove(((app.mutation.Mutation) it.next()).key);
                    }
                    Iterator it2 = unwrittenKeys.iterator();
                    while (it2.hasNext()) {
                        app.model.DocumentKey key = (app.model.DocumentKey) it2.next();
                        transaction.mutations.add(new mutation.VerifyOp(key, transaction.preconditionFor(key)));
                    }
                    // The flag is set before the request is sent, so any later use of this
                    // transaction fails the assertion above.
                    transaction.committed = true;
                    app.stream.CommitClient client = transaction.client;
                    ArrayList mutations = transaction.mutations;
                    client.getClass();
                    com.google.protobuf.MessageBuilder firstBuilder = proto.CommitRequestProto.newBuilder();
                    String databaseName = client.serializer.databaseName;
                    firstBuilder.copyOnWrite();
                    proto.CommitRequestProto.setDatabase((proto.CommitRequestProto) firstBuilder.instance, databaseName);
                    for (Object item : mutations) {
                        WriteProto write = client.serializer.encodeMutation((app.mutation.Mutation) item);
                        firstBuilder.copyOnWrite();
                        proto.CommitRequestProto.addWrite((proto.CommitRequestProto) firstBuilder.instance, write);
                    }
                    app.stream.GrpcChannel channel = client.channel;
                    com.google.android.gms.common.api.internal.MethodDescriptor commitMethod = proto.FirestoreStub.commitMethod;
                    // The commit method descriptor is built once under the class lock and reused
                    // afterwards. It is checked again inside the lock so that two threads do not
                    // both build it.
                    if (commitMethod == null) {
                        synchronized (proto.FirestoreStub.class) {
                            commitMethod = proto.FirestoreStub.commitMethod;
                            if (commitMethod == null) {
                                com.google.firebase.firestore.local.t_2 methodBuilder = com.google.android.gms.common.api.internal.MethodDescriptor.newBuilder();
                                methodBuilder.d = grpc.MethodKind.UNARY;
                                methodBuilder.e = com.google.android.gms.common.api.internal.MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "Commit");
                                methodBuilder.a = true;
                                methodBuilder.b = new marshal.ProtoMarshaller(proto.CommitRequestProto.getDefaultInstance());
                                methodBuilder.c = new marshal.ProtoMarshaller(proto.CommitResponseProto.getDefaultInstance());
                                commitMethod = methodBuilder.buildMethod();
                                proto.FirestoreStub.commitMethod = commitMethod;
                            }
                        }
                    }
                    proto.CommitRequestProto request = (proto.CommitRequestProto) firstBuilder.buildPartial();
                    channel.getClass();
                    TaskCompletionSource source = new TaskCompletionSource();
                    CallProvider callProvider = channel.callProvider;
                    callProvider.channelTask.continueWithTask(callProvider.queue.executor, new MultiCallback(10, callProvider, commitMethod)).addOnCompleteListener(channel.queue.executor, new com.google.firebase.firestore.g0_2(channel, source, request, 8));
                    commitTask = source.getTask().continueWith(client.workerQueue.executor, new ResultContinuation(client, 12)).continueWithTask(util.CallbackExecutors.direct, new tasks.SwitchContinuation(2));
                }
                // The next step gets the update task, so a successful commit resolves the attempt
                // with the update's own result.
                commitTask.addOnCompleteListener(owner.queue.executor, new MultiCallback(1, owner, task));
                return;
            }
            case 1: {
                TransactionAttempt attempt = (TransactionAttempt) this.owner;
                Task updateTask = (Task) this.payload;
                if (task.isSuccessful()) {
                    attempt.resultSource.setResult(updateTask.getResult());
                    return;
                } else {
                    attempt.handleFailure(task);
                    return;
                }
            }
            case 11: {
                io.flutter.plugins.firebase.auth.PigeonReply callback = (io.flutter.plugins.firebase.auth.PigeonReply) this.owner;
                auth.SignInResult result = (auth.SignInResult) this.payload;
                if (task.isSuccessful()) {
                    callback.success(ResultMessages.fromResult(result));
                    return;
                } else {
                    callback.error(ErrorMessages.fromException(task.getException()));
                    return;
                }
            }
            default: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.owner;
                Intent intent = (Intent) this.payload;
                service.a(intent);
                return;
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        sink.CancellableStream owner = (sink.CancellableStream) this.owner;
        channels.ErrorReporter result = (channels.ErrorReporter) this.payload;
        HashMap errorDetails = ErrorDetails.fromException(exc);
        // The error is reported to the result before the stream is cancelled.
        result.error("firebase_firestore", exc.getMessage(), errorDetails);
        owner.onCancel();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 2: {
                com.google.firebase.firestore.AggregateQuery reference = (com.google.firebase.firestore.AggregateQuery) this.owner;
                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;
                if (task.isSuccessful()) {
                    // The task's map result is wrapped with the reference; a failure passes its
                    // exception through unchanged.
                    tcs.setResult(new com.google.firebase.firestore.AggregateQuerySnapshot(reference, (Map) task.getResult()));
                    return null;
                }
                tcs.setException(task.getException());
                return null;
            }
            case 9: {
                app.stream.CommitClient client = (app.stream.CommitClient) this.owner;
                HashMap aliases = (HashMap) this.payload;
                client.getClass();
                if (!task.isSuccessful()) {
                    // An UNAUTHENTICATED failure invalidates the token before the exception is
                    // rethrown, so the next call gets a fresh one.
                    if ((task.getException() instanceof com.google.firebase.firestore.FirebaseFirestoreException) && ((com.google.firebase.firestore.FirebaseFirestoreException) task.getException()).code == com.google.firebase.firestore.FirestoreErrorCode.UNAUTHENTICATED) {
                        client.channel.invalidateToken();
                    }
                    throw task.getException();
                }
                proto.AggregationResponseProto response = (proto.AggregationResponseProto) task.getResult();
                HashMap fields = new HashMap();
                Iterator it = response.getResult().getFieldsMap().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Every field in the response must have an alias; the server's keys are mapped
                    // back to the caller's names.
                    Assertions.check("%s not present in aliasMap", aliases.containsKey(entry.getKey()), entry.getKey());
                    fields.put((String) aliases.get(entry.getKey()), (ProtoValue) entry.getValue());
                }
                return fields;
            }
            case 10: {
                CallProvider callProvider = (CallProvider) this.owner;
                com.google.android.gms.common.api.internal.MethodDescriptor method = (com.google.android.gms.common.api.internal.MethodDescriptor) this.payload;
                // Creates a call for the given method once the call factory task has finished; a
                // failed factory task makes getResult throw.
                return Tasks.forResult(((grpc.CallFactory) task.getResult()).newCall(method, callProvider.callSettings));
            }
            default: {
                install.RequestDeduplicator deduplicator = (install.RequestDeduplicator) this.owner;
                String id = (String) this.payload;
                // Removing the id under the deduplicator's lock lets a later request with the same
                // id start over. The task is passed on unchanged, whether it failed or succeeded.
                synchronized (deduplicator) {
                    deduplicator.pending.remove(id);
                }
                return task;
            }
        }
    }

    /**
     * Kind 20 opens the next session once the previous step is done. Any other kind checks the
     * resolved surfaces before a session is opened.
     */
    @Override
    public futures.ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 20: {
                shared.SessionOpener opener = (shared.SessionOpener) this.owner;
                camera.DeferrableSurface deferrableSurface = (camera.DeferrableSurface) this.payload;
                // Order matters here: prepare the opener, release the deferred surface, then open
                // the next session.
                opener.prepare();
                deferrableSurface.release();
                return opener.openNext();
            }
            default: {
                shared.SyncSessionBase session = (shared.SyncSessionBase) this.owner;
                ArrayList deferrableSurfaces = (ArrayList) this.payload;
                List surfaces = (List) input;
                app.util.Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);
                // A session cannot open with no surfaces, so an empty list fails at once.
                if (surfaces.isEmpty()) {
                    return new futures.FailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                }
                // A null entry marks a closed surface. Its index points to the matching deferred
                // surface, which the error reports.
                if (surfaces.contains(null)) {
                    return new futures.FailedFuture(new imaging.SurfaceClosedException("Surface closed", (camera.DeferrableSurface) deferrableSurfaces.get(surfaces.indexOf(null))), 1);
                }
                return futures.FutureUtil.immediate(surfaces);
            }
        }
    }
}
