/*
 * Bundles many small callbacks into one class: the constructor stores a kind selector and two
 * captured objects, and each interface method casts owner and payload to the types its branch
 * needs. Several methods switch on kind, and any unmatched kind falls into that method's default
 * branch; the other methods ignore kind. The main paths are event-store reads and deletes, the
 * transaction commit chain (kind 0 builds and sends the commit, kind 10 creates the call, kind 1
 * finishes the attempt), applying a mutation batch acknowledgement, and LRU garbage collection
 * over SQLite. All three fields are final, so each instance keeps one behaviour and one pair of
 * captured objects for its whole life.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.SparseArray;

import app.bundle.BundleMetadata;
import app.collect.Assertions;
import app.collect.ErrorDetails;
import app.collect.ErrorMessages;
import app.collect.EncodedPath;
import app.collect.ResultMessages;
import app.collect.TopicOperationQueue;
import app.collection.ImmutableSortedMap;
import app.concurrent.ResultCompleter;
import app.eventstore.EventStore;
import app.logging.DebugLog;
import app.model.Document;
import app.model.DocumentKey;
import app.model.ResourcePath;
import app.model.SnapshotVersion;
import app.mutation.Mutation;
import app.mutation.MutationBatch;
import app.stream.CommitClient;
import app.stream.GrpcChannel;
import app.transport.TransportContext;
import app.util.Function;
import app.util.Logger;
import app.util.Supplier;

import auth.SignInResult;

import camera.DeferrableSurface;
import camera.SurfaceRequestInfo;
import camera.SurfaceSpec;

import channels.ErrorReporter;

import com.google.android.gms.common.api.internal.MethodDescriptor;
import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.AggregateQuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.local.GcResults;
import com.google.firebase.firestore.local.LocalDocumentsView;
import com.google.firebase.firestore.local.LruReferenceDelegate;
import com.google.firebase.firestore.local.MemoryBundleCache;
import com.google.firebase.firestore.local.MemoryMutationQueue;
import com.google.firebase.firestore.local.OrphanRemover;
import com.google.firebase.firestore.local.OverlayCache;
import com.google.firebase.firestore.local.RemoteDocumentCache;
import com.google.firebase.firestore.local.SQLitePersistence;
import com.google.firebase.firestore.local.SQLiteTargetCache;
import com.google.firebase.firestore.local.SequenceNumberAdder;
import com.google.firebase.firestore.local.SequenceNumberBuffer;
import com.google.firebase.firestore.local.TargetRemover;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageBuilder;

import components.ComponentSpec;
import components.Container;
import components.InstanceFactory;

import concurrent.CompleterResolver;

import errors.NullChecks;

import events.Event;
import events.EventSink;

import futures.FailedFuture;
import futures.FutureUtil;
import futures.ListenableFuture;

import gl.GlChecks;
import gl.InputFormat;

import grpc.CallFactory;
import grpc.MethodKind;

import guard.GuardedWork;

import imaging.ImageAvailableListener;
import imaging.ImageSource;
import imaging.SurfaceClosedException;
import imaging.WrappedImageSource;

import install.RequestDeduplicator;

import io.flutter.plugins.firebase.auth.PigeonReply;
import io.flutter.plugins.firebase.auth.PigeonResult;
import io.flutter.plugins.localauth.AuthResult;
import io.flutter.plugins.localauth.LocalAuthPlugin;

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

import levels.EventPriority;

import marshal.ProtoMarshaller;

import metrics.LossReason;

import mutation.OpResult;
import mutation.VerifyOp;

import processing.ProcessorHolder;
import processing.ProcessorNode;

import protos.ProtoValue;
import proto.AggregationResponseProto;
import proto.CommitRequestProto;
import proto.CommitResponseProto;
import proto.FirestoreStub;
import proto.WriteProto;

import shared.EventRecordBuilder;
import shared.SyncSessionBase;

import sink.CancellableStream;

import storage.DatabaseFunction;
import storage.Metadata;
import storage.StoreConfig;
import storage.StoredEvent;

import tasks.SwitchContinuation;

import transport.DeliveryContextBuilder;

import util.CallbackExecutors;
import util.ProtoErrors;

/**
 * Shared callback object; {@code kind} selects which of the bundled behaviours runs.
 */
public final class MultiCallback implements OnCompleteListener, Continuation, Supplier, ImageAvailableListener, EventSink, OnFailureListener, GuardedWork, Function, DatabaseFunction, InstanceFactory, CompleterResolver {
    /**
     * Selector read by the switching methods; a value with no explicit case in the called method
     * runs that method's default branch, so the kind must match the interface the instance is used
     * through.
     */
    public final int kind;
    /**
     * First captured object, cast by each branch to the type it expects; a mismatched type fails
     * with a ClassCastException at that cast.
     */
    public final Object owner;
    /**
     * Second captured object, cast per branch like owner.
     */
    public final Object payload;

    public MultiCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 18 deletes stored events by id; every other kind reports lost events per key.
     */
    @Override
    public Object compute() {
        switch (this.kind) {
            case 18: {
                Uploader job = (Uploader) this.owner;
                Iterable ids = (Iterable) this.payload;
                EventStore store = job.eventStore;
                // getClass() throws a NullPointerException here if the store is null, before any
                // SQL is built.
                store.getClass();
                // An empty id set issues no DELETE at all and just returns null.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(ids));
                    store.database().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader job = (Uploader) this.owner;
                HashMap invalidBlobQueries = (HashMap) this.payload;
                // Each entry maps a string key to a count; that count is recorded as lost under
                // the invalid-payload reason for that key.
                for (Map.Entry query : (Set<Map.Entry>) invalidBlobQueries.entrySet()) {
                    job.metricsCounter.recordLoss(((Integer) query.getValue()).intValue(), LossReason.INVALID_PAYLOD, (String) query.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 7 is a document predicate; the default loads a batch of stored events and attaches
     * their metadata.
     */
    @Override
    public Object transform(Object input) {
        switch (this.kind) {
            case 7: {
                ChangeFilter filter = (ChangeFilter) this.owner;
                Set<DocumentKey> mutatedKeys = (Set) this.payload;
                Document entry = (Document) input;
                // A document passes if the filter matches it, or otherwise only if its key is in
                // the set of mutated keys, so locally changed documents are kept even when the
                // filter rejects them.
                if (filter.matches(entry)) {
                    return true;
                }
                return Boolean.valueOf(mutatedKeys.contains(entry.key));
            }
            default: {
                EventStore store = (EventStore) this.owner;
                TransportContext query = (TransportContext) this.payload;
                SQLiteDatabase db = (SQLiteDatabase) input;
                StoreConfig options = store.config;
                // The requested priority is loaded first, up to the full batch size; other
                // priorities then fill what is left, in EventPriority declaration order. Example:
                // batch size 200 and 150 events at the requested priority leaves 50 slots for the
                // next priority, and the loop stops once they are used.
                ArrayList eventList = store.loadEvents(db, query, options.loadBatchSize);
                for (EventPriority priority : EventPriority.values()) {
                    // The requested priority was already loaded above, so it is skipped here.
                    if (priority != query.priority) {
                        int remaining = options.loadBatchSize - eventList.size();
                        // Once the batch is full, lower priorities are not queried.
                        if (remaining <= 0) {
                            break;
                        }
                        // Each extra query uses a context that copies backend name and extras from
                        // the request and swaps in only the priority.
                        DeliveryContextBuilder builder = TransportContext.builder();
                        builder.setBackendName(query.backendName);
                        // A null priority fails with a NullPointerException.
                        if (priority == null) {
                            NullChecks.fail("Null priority");
                            return null;
                        }
                        builder.priority = priority;
                        builder.extras = query.extras;
                        eventList.addAll(store.loadEvents(db, builder.build(), remaining));
                    }
                }
                HashMap metadataByEventId = new HashMap();
                // Builds a single clause such as "event_id IN (4,7,9)" so metadata for the whole
                // batch comes back in one query; the comma is added after every id but the last.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < eventList.size(); i++) {
                    sb.append(((StoredEvent) eventList.get(i)).id);
                    if (i < eventList.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Rows are grouped by event id; the boxed Long key here matches the boxed
                        // storedId used for lookup below.
                        Set metadata = (Set) metadataByEventId.get(eventId);
                        if (metadata == null) {
                            metadata = new HashSet();
                            metadataByEventId.put(eventId, metadata);
                        }
                        metadata.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
                // Events with metadata are replaced in place by a copy whose record carries every
                // name/value pair; set() keeps list positions, so load order survives, and events
                // without metadata stay as loaded.
                for (ListIterator listIterator = eventList.listIterator(); listIterator.hasNext(); ) {
                    StoredEvent event = (StoredEvent) listIterator.next();
                    long storedId = event.id;
                    if (metadataByEventId.containsKey(storedId)) {
                        EventRecordBuilder recordBuilder = event.record.toBuilder();
                        for (Metadata next : (Set<Metadata>) metadataByEventId.get(storedId)) {
                            recordBuilder.addMetadata(next.name, next.value);
                        }
                        listIterator.set(new StoredEvent(storedId, event.context, recordBuilder.build()));
                    }
                }
                return eventList;
            }
        }
    }

    /**
     * compareAndSet lets only the first completion while a check is in progress reach the reply;
     * later completions after the flag is cleared are dropped.
     */
    public void completeAuth(AuthResult authResult) {
        LocalAuthPlugin owner = (LocalAuthPlugin) this.owner;
        PigeonResult reply = (PigeonResult) this.payload;
        if (owner.authInProgress.compareAndSet(true, false)) {
            reply.success(authResult);
        }
    }

    /**
     * Both branches hand the captured owner, not the incoming source, to the listener, so the
     * listener sees the wrapping object.
     */
    @Override
    public void forward(ImageSource source) {
        switch (this.kind) {
            case 8: {
                ImageSourceAdapter owner = (ImageSourceAdapter) this.owner;
                ImageAvailableListener listener = (ImageAvailableListener) this.payload;
                listener.forward(owner);
                return;
            }
            default: {
                WrappedImageSource owner = (WrappedImageSource) this.owner;
                ImageAvailableListener listener = (ImageAvailableListener) this.payload;
                listener.forward(owner);
                return;
            }
        }
    }

    /**
     * Fans the event out to two sinks in order, owner first; if the first throws, the second is
     * never called.
     */
    @Override // events.EventSink
    public void dispatch(Event event) {
        EventSink action1 = (EventSink) this.owner;
        EventSink action2 = (EventSink) this.payload;
        action1.dispatch(event);
        action2.dispatch(event);
    }

    /**
     * Picks YUV input only when the request's capabilities allow it and the spec asks for it,
     * otherwise the default format; the node is checked for initialization and GL-thread ownership
     * before it is touched, and its config is reapplied only when the format actually changes.
     */
    public void updateFormat(SurfaceSpec spec) {
        ProcessorHolder owner = (ProcessorHolder) this.owner;
        SurfaceRequestInfo request = (SurfaceRequestInfo) this.payload;
        InputFormat format = InputFormat.DEFAULT;
        if (request.capabilities.allowsYuv() && spec.yuvRequested) {
            format = InputFormat.YUV;
        }
        ProcessorNode surfaceProcessorNode = owner.node;
        GlChecks.checkInitialized(surfaceProcessorNode.initialized, true);
        GlChecks.checkThread(surfaceProcessorNode.glThread);
        if (surfaceProcessorNode.inputFormat != format) {
            surfaceProcessorNode.inputFormat = format;
            surfaceProcessorNode.applyConfig(surfaceProcessorNode.currentConfig);
        }
    }

    /**
     * Kind 3 reads a named query, 4 applies a batch acknowledgement, 5 runs LRU garbage
     * collection, and the default checks whether a bundle is already loaded.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 3: {
                LocalStore store = (LocalStore) this.owner;
                String uid = (String) this.payload;
                // Looks the named query up by the captured name in the in-memory bundle cache.
                return ((MemoryBundleCache) store.bundleCache).getNamedQuery(uid);
            }
            case 4: {
                LocalStore store = (LocalStore) this.owner;
                // The input carries the acknowledged batch in source, per-mutation results in
                // items, a ByteString in extra, per-document acknowledged versions in handler, and
                // in store the version used when writing documents back.
                TopicOperationQueue input = (TopicOperationQueue) this.payload;
                MutationBatch batch = (MutationBatch) input.source;
                ArrayList results = (ArrayList) input.items;
                ((MemoryMutationQueue) store.mutationQueue).acknowledgeBatch(batch, (ByteString) input.extra);
                RemoteDocumentCache remoteDocumentCache = (RemoteDocumentCache) store.remoteDocuments;
                HashSet keys = batch.getKeys();
                List mutations = batch.mutations;
                Iterator it = keys.iterator();
                // Each pass handles one key of the batch; when the keys run out the else branch
                // cleans up and returns, which is the only exit.
                while (true) {
                    boolean hasNext = it.hasNext();
                    OpResult mutationResult = null;
                    if (hasNext) {
                        DocumentKey key = (DocumentKey) it.next();
                        Document document = remoteDocumentCache.get(key);
                        SnapshotVersion ackVersion = (SnapshotVersion) ((ImmutableSortedMap) input.handler).map.get(key);
                        // Every key written by the batch must have an acknowledged version, or the
                        // assertion fails.
                        Assertions.check("docVersions should contain every doc in the write.", ackVersion != null);
                        // Results are applied only when the cached document is older than the
                        // acknowledged version. Example: cached at version 5 and acknowledged at 7
                        // applies them, while cached at 7 leaves the document untouched.
                        if (document.version.compareTo(ackVersion) < 0) {
                            int size = mutations.size();
                            // Results must line up index for index with mutations, which is why
                            // the loop below reads results.get(i) for mutation i.
                            Assertions.check("Mismatch between mutations length (%d) and results length (%d)", results.size() == size, Integer.valueOf(size), Integer.valueOf(results.size()));
                            // Every mutation in the batch that targets this document applies its
                            // own result, in batch order.
                            for (int i = 0; i < size; i++) {
                                Mutation op = (Mutation) mutations.get(i);
                                if (op.key.equals(document.key)) {
                                    mutationResult = (OpResult) results.get(i);
                                    op.applyResult(document, mutationResult);
                                }
                            }
                            // Only documents that exist after the results are applied are written
                            // back to the remote cache.
                            if (document.exists()) {
                                remoteDocumentCache.add(document, (SnapshotVersion) input.store);
                            }
                        }
                    } else {
                        ((MemoryMutationQueue) store.mutationQueue).removeMutationBatch(batch);
                        ((MemoryMutationQueue) store.mutationQueue).performConsistencyCheck();
                        ((OverlayCache) store.overlayCache).removeOverlaysForBatchId(batch.batchId);
                        // After the batch is removed and its overlays dropped, overlays are
                        // recomputed only for keys whose result carried transform results, read
                        // fresh from the remote cache.
                        LocalDocumentsView localDocuments = (LocalDocumentsView) store.localDocuments;
                        HashSet transformedKeys = new HashSet();
                        for (int i = 0; i < results.size(); i++) {
                            if (!((OpResult) results.get(i)).transformResults.isEmpty()) {
                                transformedKeys.add(((Mutation) mutations.get(i)).key);
                            }
                        }
                        localDocuments.recalculateAndSaveOverlays(((RemoteDocumentCache) localDocuments.remoteDocumentCache).getAll(transformedKeys));
                        // Returns the local view of every key in the batch, built after all the
                        // updates above.
                        return ((LocalDocumentsView) store.localDocuments).getDocuments(batch.getKeys());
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
                // Stays at -1 when nothing is to be collected, so the removal queries below then
                // use -1 as their bound.
                long upperBound = -1L;
                // A threshold of -1 disables collection entirely.
                if (threshold == -1) {
                    DebugLog.write("LruGarbageCollector", "Garbage collection skipped; disabled");
                    return new GcResults();
                }
                SQLitePersistence db = ((LruReferenceDelegate) delegate).persistence;
                // The database size in bytes is page_count times page_size. Example: 2,000 pages
                // of 4,096 bytes gives 8,192,000 bytes, compared against the threshold.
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
                long cacheSize = pageSize.longValue() * pageCount;
                // Collection runs only when the size has reached the threshold; otherwise it logs
                // both numbers and returns.
                if (cacheSize >= threshold) {
                    long startMillis = System.currentTimeMillis();
                    SQLitePersistence persistence = ((LruReferenceDelegate) delegate).persistence;
                    long targetCount = persistence.targetCache.targetCount;
                    // Counts orphaned documents: paths that appear in exactly one row, and that
                    // row belongs to target 0.
                    Cursor orphanCountCursor = persistence.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)").startQuery();
                    Long orphanCount;
                    try {
                        orphanCount = orphanCountCursor.moveToFirst() ? Long.valueOf(orphanCountCursor.getLong(0)) : null;
                    } finally {
                        orphanCountCursor.close();
                    }
                    // Collect ten percent of the sequence numbers in use.
                    int collectCount = (int) (10 / 100.0F * (orphanCount.longValue() + targetCount));
                    if (collectCount > 1000) {
                        DebugLog.write("LruGarbageCollector", ProtoErrors.concatNumber(collectCount, "Capping sequence numbers to collect down to the maximum of 1000 from "));
                        collectCount = 1000;
                    }
                    long countedMillis = System.currentTimeMillis();
                    // With nothing to collect the buffer is not built and the upper bound stays at
                    // -1.
                    if (collectCount != 0) {
                        // The buffer holds at most collectCount sequence numbers ordered by
                        // SequenceNumberBuffer.COMPARATOR; it is fed every target first, then
                        // every orphan's sequence number.
                        SequenceNumberBuffer buffer = new SequenceNumberBuffer();
                        buffer.maxElements = collectCount;
                        buffer.queue = new PriorityQueue(collectCount, SequenceNumberBuffer.COMPARATOR);
                        SequenceNumberAdder targetConsumer = new SequenceNumberAdder(buffer, 0);
                        SQLiteTargetCache targetCache = ((LruReferenceDelegate) delegate).persistence.targetCache;
                        Cursor targetsCursor = targetCache.db.query("SELECT target_proto FROM targets").startQuery();
                        try {
                            while (targetsCursor.moveToNext()) {
                                targetConsumer.accept(targetCache.decodeTargetData(targetsCursor.getBlob(0)));
                            }
                        } finally {
                            targetsCursor.close();
                        }
                        SequenceNumberAdder sequenceConsumer = new SequenceNumberAdder(buffer, 1);
                        Cursor sequenceCursor = ((LruReferenceDelegate) delegate).persistence.query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0").startQuery();
                        try {
                            while (sequenceCursor.moveToNext()) {
                                sequenceConsumer.accept(sequenceCursor.getLong(0));
                            }
                        } finally {
                            sequenceCursor.close();
                        }
                        // The head of the buffer's queue becomes the upper bound for both removal
                        // passes below.
                        upperBound = (Long) ((PriorityQueue) buffer.queue).peek();
                    }
                    long determinedMillis = System.currentTimeMillis();
                    SQLiteTargetCache targetCache = ((LruReferenceDelegate) delegate).persistence.targetCache;
                    // One-element arrays let the callbacks count removals from inside forEach.
                    int[] removedTargets = new int[1];
                    // Removes every target whose last listen sequence number is at or below the
                    // bound, also dropping it from the captured target map, then saves the target
                    // metadata.
                    Statement targetQuery = targetCache.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                    targetQuery.bind(upperBound);
                    targetQuery.forEach(new TargetRemover(targetCache, sparseArray, removedTargets, 1));
                    targetCache.writeMetadata();
                    int targetsRemoved = removedTargets[0];
                    long targetsRemovedMillis = System.currentTimeMillis();
                    LruReferenceDelegate referenceDelegate = (LruReferenceDelegate) delegate;
                    SQLitePersistence persistence2 = referenceDelegate.persistence;
                    int[] removedDocuments = new int[1];
                    ArrayList removedKeys = new ArrayList();
                    // OrphanRemover records the last path it handled here, so each page starts
                    // after the previous page's last path.
                    ResourcePath[] lastPath = {ResourcePath.EMPTY};
                    Statement pathQuery;
                    // Page through orphaned documents, 100 at a time, starting after the last path seen.
                    do {
                        pathQuery = persistence2.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                        Object[] args = new Object[3];
                        args[0] = upperBound;
                        args[1] = EncodedPath.encode(lastPath[0]);
                        args[2] = 100;
                        pathQuery.bind(args);
                    } while (pathQuery.forEach(new OrphanRemover(referenceDelegate, removedDocuments, removedKeys, lastPath)) == 100);
                    // Keys gathered across all pages are removed from the remote cache in one call
                    // after paging ends.
                    persistence2.remoteDocumentCache.removeAll(removedKeys);
                    int documentsRemoved = removedDocuments[0];
                    long documentsRemovedMillis = System.currentTimeMillis();
                    // The timing summary is built only when debug logging is on, measuring each
                    // phase from the timestamps taken between steps.
                    if (DebugLog.isEnabled()) {
                        String summary = "LRU Garbage Collection:\n\tCounted targets in " + (countedMillis - startMillis) + "ms\n";
                        DebugLog.write("LruGarbageCollector", summary.concat("\tDetermined least recently used " + collectCount + " sequence numbers in " + (determinedMillis - countedMillis) + "ms\n").concat("\tRemoved " + targetsRemoved + " targets in " + (targetsRemovedMillis - determinedMillis) + "ms\n").concat("\tRemoved " + documentsRemoved + " documents in " + (documentsRemovedMillis - targetsRemovedMillis) + "ms\n").concat("Total Duration: " + (documentsRemovedMillis - startMillis) + "ms"));
                    }
                    return new GcResults();
                }
                DebugLog.write("LruGarbageCollector", "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
                return new GcResults();
            }
            // True only when metadata for this bundle id is already cached and its create time is
            // at or after the new bundle's. Example: cached at time 10 and new at 8 gives true; no
            // cached entry or a cached time of 6 gives false.
            default: {
                LocalStore store = (LocalStore) this.owner;
                BundleMetadata queryResult = (BundleMetadata) this.payload;
                BundleMetadata existingResult = ((MemoryBundleCache) store.bundleCache).getBundleMetadata(queryResult.bundleId);
                return Boolean.valueOf(existingResult != null && existingResult.createTime.timestamp.compareTo(queryResult.createTime.timestamp) >= 0);
            }
        }
    }

    /**
     * Kind 25 builds a name/value entry from the Android context, with selector.kind picking the
     * attribute; the default runs a component factory inside a trace section.
     */
    @Override
    public Object buildInfo(Container container) {
        switch (this.kind) {
            case 25: {
                String name = (String) this.owner;
                com.google.protobuf.p_2 selector = (com.google.protobuf.p_2) this.payload;
                Context context = (Context) container.get(Context.class);
                // Both start empty, so an unmatched attribute still yields an entry whose value is
                // the empty string.
                String installer = "";
                String value = "";
                switch (selector.kind) {
                    // Target SDK of the app, or empty when there is no ApplicationInfo.
                    case 24:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    // Minimum SDK of the app, or empty when there is no ApplicationInfo.
                    case 25:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    // Form factor checked in order tv, watch, auto, embedded, so the first
                    // matching system feature wins; embedded is only checked on API 26 and up, and
                    // a device with none of these features keeps the empty value.
                    case 26:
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
                        // The installer package name reported by the package manager is run
                        // through FirebaseCommonRegistrar.a; when none is reported the value stays
                        // empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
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
                ComponentSpec spec = (ComponentSpec) this.payload;
                try {
                    // The finally block pairs endSection with beginSection even when the factory
                    // throws.
                    Trace.beginSection(sectionName);
                    return spec.factory.buildInfo(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override // concurrent.CompleterResolver
    public Object attachCompleter(ResultCompleter completer) {
        SurfaceRequestInfo owner = (SurfaceRequestInfo) this.owner;
        AtomicReference payload = (AtomicReference) this.payload;
        // The completer is published through the shared reference so code holding it can finish
        // the request later; the returned string only labels the operation with the request's hash
        // code.
        payload.set(completer);
        return "SurfaceRequest-surface-recreation(" + owner.hashCode() + ")";
    }

    /**
     * Kind 0 commits a transaction after its update function finishes, 1 settles the attempt after
     * the commit, 11 relays a sign-in result, and the default forwards an intent.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                TransactionAttempt owner = (TransactionAttempt) this.owner;
                TransactionState transaction = (TransactionState) this.payload;
                // A failed update function goes straight to the attempt's failure handling and
                // nothing is committed.
                if (!task.isSuccessful()) {
                    owner.handleFailure(task);
                    return;
                }
                // A transaction may be committed only once; the flag set below makes any second
                // use trip this assertion.
                Assertions.check("A transaction object cannot be used after its update callback has been invoked.", !transaction.committed);
                FirebaseFirestoreException lastError = transaction.lastError;
                Task commitTask;
                // An error recorded during reads fails the commit without contacting the server.
                if (lastError != null) {
                    commitTask = Tasks.forException(lastError);
                } else {
                    // Keys that were read but never written get a verify mutation carrying the
                    // read precondition, so the commit fails if those documents changed after they
                    // were read.
                    HashSet unwrittenKeys = new HashSet(transaction.readVersions.keySet());
                    Iterator it = transaction.mutations.iterator();
                    while (it.hasNext()) {
                        unwrittenKeys.remove(((Mutation) it.next()).key);
                    }
                    Iterator it2 = unwrittenKeys.iterator();
                    while (it2.hasNext()) {
                        DocumentKey key = (DocumentKey) it2.next();
                        transaction.mutations.add(new VerifyOp(key, transaction.preconditionFor(key)));
                    }
                    // Marked committed before the request is sent, so reuse is rejected even while
                    // the commit is still in flight.
                    transaction.committed = true;
                    CommitClient client = transaction.client;
                    ArrayList mutations = transaction.mutations;
                    client.getClass();
                    MessageBuilder firstBuilder = CommitRequestProto.newBuilder();
                    String databaseName = client.serializer.databaseName;
                    // copyOnWrite is called before every change to the builder's instance, so the
                    // message it will build is the one being modified.
                    firstBuilder.copyOnWrite();
                    CommitRequestProto.setDatabase((CommitRequestProto) firstBuilder.instance, databaseName);
                    for (Object item : mutations) {
                        WriteProto write = client.serializer.encodeMutation((Mutation) item);
                        firstBuilder.copyOnWrite();
                        CommitRequestProto.addWrite((CommitRequestProto) firstBuilder.instance, write);
                    }
                    GrpcChannel channel = client.channel;
                    MethodDescriptor commitMethod = FirestoreStub.commitMethod;
                    // The commit method descriptor is built lazily; the second read under the
                    // class lock stops two threads from each building and storing one.
                    if (commitMethod == null) {
                        synchronized (FirestoreStub.class) {
                            commitMethod = FirestoreStub.commitMethod;
                            if (commitMethod == null) {
                                com.google.firebase.firestore.local.t_2 methodBuilder = MethodDescriptor.newBuilder();
                                // A unary call to the Commit method of
                                // google.firestore.v1.Firestore, with proto marshallers for
                                // request and response.
                                methodBuilder.d = MethodKind.UNARY;
                                methodBuilder.e = MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "Commit");
                                methodBuilder.a = true;
                                methodBuilder.b = new ProtoMarshaller(CommitRequestProto.getDefaultInstance());
                                methodBuilder.c = new ProtoMarshaller(CommitResponseProto.getDefaultInstance());
                                commitMethod = methodBuilder.buildMethod();
                                FirestoreStub.commitMethod = commitMethod;
                            }
                        }
                    }
                    CommitRequestProto request = (CommitRequestProto) firstBuilder.buildPartial();
                    channel.getClass();
                    TaskCompletionSource source = new TaskCompletionSource();
                    CallProvider callProvider = channel.callProvider;
                    // Once the channel task completes, a kind 10 callback creates the call; the
                    // resulting task, the source and the request are then handed to the listener
                    // on the channel's queue.
                    callProvider.channelTask.continueWithTask(callProvider.queue.executor, new MultiCallback(10, callProvider, commitMethod)).addOnCompleteListener(channel.queue.executor, new com.google.firebase.firestore.g0_2(channel, source, request, 8));
                    // The commit result comes from the source's task, is mapped on the worker
                    // queue by ResultContinuation, then flattened by SwitchContinuation.
                    commitTask = source.getTask().continueWith(client.workerQueue.executor, new ResultContinuation(client, 12)).continueWithTask(CallbackExecutors.direct, new SwitchContinuation(2));
                }
                // Kind 1 receives the update function's task, so on a successful commit the
                // transaction resolves with that function's result.
                commitTask.addOnCompleteListener(owner.queue.executor, new MultiCallback(1, owner, task));
                return;
            }
            case 1: {
                TransactionAttempt attempt = (TransactionAttempt) this.owner;
                Task updateTask = (Task) this.payload;
                // Success resolves the attempt with the update function's result, not the
                // commit's; failure goes to the attempt's failure handling.
                if (task.isSuccessful()) {
                    attempt.resultSource.setResult(updateTask.getResult());
                    return;
                } else {
                    attempt.handleFailure(task);
                    return;
                }
            }
            case 11: {
                PigeonReply callback = (PigeonReply) this.owner;
                SignInResult result = (SignInResult) this.payload;
                // On success the captured sign-in result is sent rather than the task's own
                // result; on failure the task's exception is converted into an error message.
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
                // Hands the captured intent to the service once the task completes, whatever its
                // outcome.
                service.a(intent);
                return;
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        CancellableStream owner = (CancellableStream) this.owner;
        ErrorReporter result = (ErrorReporter) this.payload;
        // The error is reported on the "firebase_firestore" channel with details taken from the
        // exception, and only then is the stream cancelled.
        HashMap errorDetails = ErrorDetails.fromException(exc);
        result.error("firebase_firestore", exc.getMessage(), errorDetails);
        owner.onCancel();
    }

    /**
     * Kind 2 settles an aggregate query, 9 decodes an aggregation response, 10 creates a gRPC
     * call, and the default releases a deduplicated request.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 2: {
                AggregateQuery reference = (AggregateQuery) this.owner;
                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;
                // Settles the captured completion source with a snapshot wrapping the field map,
                // or with the task's exception; the continuation itself returns null.
                if (task.isSuccessful()) {
                    tcs.setResult(new AggregateQuerySnapshot(reference, (Map) task.getResult()));
                    return null;
                }
                tcs.setException(task.getException());
                return null;
            }
            case 9: {
                CommitClient client = (CommitClient) this.owner;
                HashMap aliases = (HashMap) this.payload;
                client.getClass();
                if (!task.isSuccessful()) {
                    // An UNAUTHENTICATED failure invalidates the channel's token before the
                    // exception is rethrown; every other failure is rethrown unchanged.
                    if ((task.getException() instanceof FirebaseFirestoreException) && ((FirebaseFirestoreException) task.getException()).code == FirestoreErrorCode.UNAUTHENTICATED) {
                        client.channel.invalidateToken();
                    }
                    throw task.getException();
                }
                AggregationResponseProto response = (AggregationResponseProto) task.getResult();
                HashMap fields = new HashMap();
                Iterator it = response.getResult().getFieldsMap().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Every field alias in the response must be in the alias map; each value is
                    // stored under the mapped name. Example: a result field under key "a" lands
                    // under aliases.get("a").
                    Assertions.check("%s not present in aliasMap", aliases.containsKey(entry.getKey()), entry.getKey());
                    fields.put((String) aliases.get(entry.getKey()), (ProtoValue) entry.getValue());
                }
                return fields;
            }
            case 10: {
                CallProvider callProvider = (CallProvider) this.owner;
                MethodDescriptor method = (MethodDescriptor) this.payload;
                // Wraps the new call, made with the provider's call settings, in an
                // already-completed Task so it can serve as a continueWithTask result.
                return Tasks.forResult(((CallFactory) task.getResult()).newCall(method, callProvider.callSettings));
            }
            default: {
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.owner;
                String id = (String) this.payload;
                // The id is removed under the deduplicator's lock, so a later request with the
                // same id is not merged into this finished one; the task is returned unchanged to
                // pass its outcome on.
                synchronized (deduplicator) {
                    deduplicator.pending.remove(id);
                }
                return task;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 20: {
                shared.SessionOpener opener = (shared.SessionOpener) this.owner;
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.payload;
                // Kind 20 ignores its input: it prepares the opener, releases the captured
                // surface, then returns the opener's next future.
                opener.prepare();
                deferrableSurface.release();
                return opener.openNext();
            }
            default: {
                SyncSessionBase session = (SyncSessionBase) this.owner;
                ArrayList deferrableSurfaces = (ArrayList) this.payload;
                List surfaces = (List) input;
                Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);
                // Opening a session needs at least one surface, so an empty list fails with
                // IllegalArgumentException.
                if (surfaces.isEmpty()) {
                    return new FailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                }
                // A null entry means that surface was closed; the failure names the deferrable
                // surface at the index of the first null.
                if (surfaces.contains(null)) {
                    return new FailedFuture(new SurfaceClosedException("Surface closed", (DeferrableSurface) deferrableSurfaces.get(surfaces.indexOf(null))), 1);
                }
                return FutureUtil.immediate(surfaces);
            }
        }
    }
}
