/*
 * Exercises local-store background jobs and store operations against a Robolectric SQLite
 * persistence: index backfill, sequence-number garbage collection, a one-time overlay migration,
 * named-query and bundle lookups, batch acknowledgement and local writes. All tests share one
 * persistence, an AsyncQueue backed by Runnable::run, and a LocalStore that the instance
 * initializer wires to the memory mutation queue, the overlay cache and the persistence's own
 * remote document cache. Jobs are started through DispatchRunnable or MultiCallback with a numeric
 * selector. Tests then check the outcome by reading the caches or by querying tables directly.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.util.SparseArray;

import app.bundle.*;
import app.collect.*;
import app.collection.ImmutableSortedMap;
import app.model.*;
import app.mutation.*;
import app.time.Timestamp;
import app.util.AsyncQueue;
import auth.UserHandle;
import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.firebase.firestore.local.*;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.util.*;
import java.util.concurrent.*;
import java.io.ByteArrayOutputStream;

import model.FieldKey;
import model.ObjectData;
import mutation.OpResult;
import mutations.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import protos.ProtoValue;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreJobsTest {
    private final SQLitePersistence db = new SQLitePersistence(RuntimeEnvironment.getApplication(), "local.db");
    /**
     * Runnable::run is the queue's executor, so anything handed to it runs on the calling thread
     * and its effects are visible to the next statement without waiting.
     */
    private final AsyncQueue queue = new AsyncQueue(Runnable::run);
    private final LocalStore store = new LocalStore();
    private final MemoryMutationQueue batches = new MemoryMutationQueue();
    private final OverlayCache overlays = new OverlayCache();
    /**
     * The remote cache is taken from the persistence, not created, so documents added here and
     * rows written through db.execute describe the same store.
     */
    private final MemoryRemoteDocumentCache remote = (MemoryRemoteDocumentCache) db.remoteDocumentCache;

    {
        // The instance initializer runs after the field initializers, so every collaborator
        // already exists here. The local documents view reads the same remote cache, mutation
        // queue and overlays that the store writes to.
        store.database = db;
        store.mutationQueue = batches;
        store.overlayCache = overlays;
        store.remoteDocuments = remote;
        store.localDocuments = new LocalDocumentsView(remote, batches, overlays, null);
    }

    /**
     * Splits on '/', so 'kids/a' becomes the segments [kids, a]. A doubled slash would leave an
     * empty segment in the path.
     */
    private static DocumentKey key(String path) {
        return new DocumentKey(new ResourcePath(Arrays.asList(path.split("/"))));
    }

    /**
     * Equal arguments must yield equal versions, because assertions such as assertEquals(at(5),
     * doc.version) compare versions built separately.
     */
    private static SnapshotVersion at(long seconds) {
        return new SnapshotVersion(new Timestamp(0, seconds));
    }

    /**
     * Builds a single-segment field path. Lookups in ObjectData and the mask set comparison rely
     * on equal names giving equal keys.
     */
    private static FieldKey field(String name) {
        return new FieldKey(List.of(name));
    }

    /**
     * Reads how long a rescheduled job still waits, then stops its scheduler so the pending future
     * does not outlive the test. This relies on the scheduler's target being a ScheduledFuture.
     */
    private static long delay(Object scheduled) {
        Scheduler next = (Scheduler) scheduled;
        long delay = ((ScheduledFuture) next.target).getDelay(TimeUnit.MILLISECONDS);
        next.stop();
        return delay;
    }

    @Test
    public void backfillsIndexesAndReschedulesItself() {
        store.indexManager = new MemoryIndexManager();
        Scheduler backfill = new Scheduler(new IndexBackfiller(store, db), queue, null);
        // Selector 8 runs the backfill once. The assertions then walk backfill.task to the
        // follow-up runnable, which must carry the same scheduler and selector, and whose delay
        // must exceed 59 seconds.
        new DispatchRunnable(backfill, 8).run();
        DispatchRunnable next = (DispatchRunnable) ((Scheduler) backfill.task).task;
        assertSame(backfill, next.payload);
        assertEquals(8, next.taskId);
        assertTrue(delay(backfill.task) > 59000);
    }

    /**
     * The serialized target carries the id in protobuf field 1 and the sequence number in field 4,
     * matching the plain columns. The cached count is raised by hand because the raw INSERT
     * bypasses the target cache.
     */
    private void target(int id, long sequenceNumber) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, id);
        out.writeInt64(4, sequenceNumber);
        out.flush();
        db.execute("INSERT INTO targets VALUES (?, ?, ?)", id, sequenceNumber, bytes.toByteArray());
        db.targetCache.targetCount++;
    }

    private void orphan(String path, long sequenceNumber) {
        // Adds a target_documents row with 0 in its first column and the given sequence number,
        // and stores an empty document at version 1, so the collector can find and remove it.
        db.execute("INSERT INTO target_documents VALUES (0, ?, ?)", EncodedPath.encode(key(path).path), sequenceNumber);
        remote.add(new Document(key(path), new ObjectData()), at(1));
    }

    @Test
    public void collectsGarbageBySequenceNumberAndReschedules() throws Exception {
        // Both targets have sequence number 1, but only target 2 is marked active below, so target
        // 1 is the only one that can be removed.
        target(1, 1);
        target(2, 1);
        SparseArray active = new SparseArray();
        active.put(2, new Object());
        store.targetDataById = active;
        // kids/a and kids/b sit at the lowest sequence number. kids/b also gets a
        // document_mutations row, which keeps it alive even though it qualifies by sequence
        // number.
        orphan("kids/a", 1);
        orphan("kids/b", 1);
        db.execute("INSERT INTO document_mutations VALUES ('kid', ?, 1)", EncodedPath.encode(key("kids/b").path));
        // Sixteen documents at sequence 9 lie above the cutoff and must survive. With the two
        // targets and two low documents, this makes the 20 sequence numbers noted below.
        for (int i = 0; i < 16; i++) {
            orphan("kids/later" + i, 9);
        }
        u9_2 gc = new u9_2();
        gc.referenceDelegate = new LruReferenceDelegate(db);
        // GcParams(0) is the case where collection runs, unlike the -1 used in the disabled test.
        gc.c_3 = new GcParams(0);
        t_2 task = new t_2();
        task.b = queue;
        task.c = store;
        task.e = gc;
        new DispatchRunnable(task, 9).run();
        // 20 sequence numbers: the lowest 2 (both 1) bound the collection.
        assertFalse(remote.documents.containsKey(key("kids/a")));
        assertTrue(remote.documents.containsKey(key("kids/b")));
        // Eighteen rows were inserted and only kids/a's row is removed, leaving 17. Target 2
        // survives, so the hand-kept count drops from 2 to 1.
        assertEquals(17, db.query("SELECT path FROM target_documents").forEach(row -> {}));
        assertEquals(1, db.query("SELECT target_id FROM targets WHERE target_id = 2").forEach(row -> {}));
        assertEquals(1, db.targetCache.targetCount);
        assertTrue(task.a);
        // Rescheduling is confirmed by a remaining delay above 299000 ms, that is, more than five
        // minutes.
        assertTrue(delay(task.d) > 299000);
    }

    @Test
    public void skipsGarbageCollectionWhenDisabled() {
        u9_2 gc = new u9_2();
        gc.c_3 = new GcParams(-1);
        // With GcParams(-1), selector 5 must still return a GcResults object, even though this
        // collector has no reference delegate set.
        assertTrue(new MultiCallback(5, store, gc).get() instanceof GcResults);
    }

    @Test
    public void migratesOverlaysOnce() {
        UserHandle kid = new UserHandle("kid");
        DocumentKey a = key("kids/a");
        // Batch id 3 is pending for user kid. After migration, the overlay for kids/a must record
        // 3 as its largest batch id.
        db.getMutationQueue(kid, db.getIndexManager(kid)).batches.add(new MutationBatch(3, List.of(new Mutation(a))));
        db.execute("INSERT INTO data_migrations VALUES (?)", "BUILD_OVERLAYS");
        new DispatchRunnable(new OverlayMigration(db), 10).run();
        assertEquals(3, db.getOverlayCache(kid).overlays.get(a).largestBatchId);
        // The BUILD_OVERLAYS marker row is deleted once the migration has run, which is what keeps
        // it from running twice.
        assertEquals(0, db.query("SELECT * FROM data_migrations").forEach(row -> {}));
    }

    @Test
    public void readsNamedQueriesAndChecksForNewerBundles() {
        MemoryBundleCache bundles = new MemoryBundleCache();
        store.bundleCache = bundles;
        NamedQuery named = new NamedQuery("q", null, at(1));
        bundles.saveNamedQuery(named);
        // Selector 3 looks up a saved named query by name and returns the very instance that was
        // saved.
        assertSame(named, new MultiCallback(3, store, "q").get());
        bundles.bundles.put("b", new BundleMetadata("b", 1, at(10), 0, 0));
        // Selector 0 asks whether a bundle is already loaded. The same id and version (10) gives
        // true, a later version (11) gives false, and an unknown id "c" gives false.
        assertEquals(true, new MultiCallback(0, store, new BundleMetadata("b", 1, at(10), 0, 0)).get());
        assertEquals(false, new MultiCallback(0, store, new BundleMetadata("b", 1, at(11), 0, 0)).get());
        assertEquals(false, new MultiCallback(0, store, new BundleMetadata("c", 1, at(1), 0, 0)).get());
    }

    @Test
    public void acknowledgesBatchWithTransformResults() {
        DocumentKey a = key("kids/a");
        Mutation write = new Mutation(a);
        write.transforms.add(new FieldEdit(field("points"), value -> null));
        MutationBatch batch = batches.addMutationBatch(null, List.of(), List.of(write));
        overlays.saveOverlays(batch.batchId, Map.of(a, write));
        ByteString token = ByteString.copyFrom(new byte[] {1});
        ImmutableSortedMap versions = DocumentMaps.EMPTY.insert(a, at(5));
        // There is one OpResult for the batch's single mutation. Its transform result list lines
        // up with the single FieldEdit on points, so points becomes 7.
        List results = new ArrayList<>(List.of(new OpResult(at(5), List.of(new ProtoValue(7L)))));
        // Acknowledgement writes the document at commit version 5 into the remote cache, returns a
        // view holding that same instance, removes the batch and its overlay, and keeps the stream
        // token.
        Object view = new MultiCallback(4, store, new TopicOperationQueue(batch, at(5), results, token, versions, 0)).get();
        Document doc = remote.documents.get(a);
        assertSame(doc, ((ImmutableSortedMap) view).map.get(a));
        assertEquals(new ProtoValue(7L), doc.data.get(field("points")));
        assertEquals(at(5), doc.version);
        assertTrue(batches.batches.isEmpty() && overlays.overlays.isEmpty());
        assertSame(token, batches.lastStreamToken);
        batches.addMutationBatch(null, List.of(), List.of(write));
        batches.addMutationBatch(null, List.of(), List.of(write));
        // Acknowledging the second queued batch (index 1) before the first trips an assertion, so
        // batches must be acknowledged in queue order.
        assertThrows(AssertionError.class, () -> batches.acknowledgeBatch(batches.batches.get(1), token));
    }

    @Test
    public void keepsNewerCachedDocumentOnAcknowledgement() {
        DocumentKey a = key("kids/a");
        Document newer = new Document(a, new ObjectData());
        newer.setVersion(at(9));
        // The cache already holds version 9, newer than the commit version 5, so acknowledgement
        // must leave the cached document as it is.
        remote.add(newer, at(9));
        MutationBatch batch = batches.addMutationBatch(null, List.of(), List.of(new Mutation(a)));
        List results = new ArrayList<>(List.of(new OpResult(at(5), List.of())));
        new MultiCallback(4, store, new TopicOperationQueue(batch, at(5), results, null, DocumentMaps.EMPTY.insert(a, at(5)), 0)).get();
        assertEquals(at(9), remote.documents.get(a).version);
    }

    @Test
    public void writesLocallyWithOverlays() {
        DocumentKey a = key("kids/a"), b = key("kids/b");
        ObjectData stored = new ObjectData();
        stored.set(field("points"), new ProtoValue(1L));
        remote.add(new Document(a, stored), at(1));
        ObjectData name = new ObjectData();
        name.set(field("name"), new ProtoValue("x"));
        // The patch sets name, and its mask covers only name. The transform on points adds points
        // to the overlay mask, and the stored points value 1 is kept as a base mutation.
        PatchEdit patch = new PatchEdit(a, name, ObjectData.maskOf(name.fields()), EditCondition.of(true));
        patch.transforms.add(new FieldEdit(field("points"), value -> value));
        // A PatchEdit with null mask and condition acts as a full write of kids/b. Its overlay has
        // no mask, and the view shows the document as existing.
        PatchEdit create = new PatchEdit(b, name, null, null);
        // Timestamp(0, 2) is the local write time. The result holds the new batch id and the views
        // with the overlays applied, while the remote documents keep their stored data.
        LocalDocumentsResult result = (LocalDocumentsResult) new SessionOpener(store, new HashSet<>(Set.of(a, b)), List.of(patch, create), new Timestamp(0, 2)).get();
        MutationBatch batch = batches.batches.get(0);
        assertEquals(batch.batchId, result.batchId);
        assertEquals(new ProtoValue(1L), ((PatchEdit) batch.baseMutations.get(0)).data.get(field("points")));
        Document view = (Document) result.documents.map.get(a);
        assertEquals(new ProtoValue("x"), view.data.get(field("name")));
        assertNull(remote.documents.get(a).data.get(field("name")));
        assertEquals(Set.of(field("name"), field("points")), ((PatchEdit) overlays.overlays.get(a).mutation).mask.paths);
        assertNull(((PatchEdit) overlays.overlays.get(b).mutation).mask);
        assertTrue(((Document) result.documents.map.get(b)).exists());
    }
}
