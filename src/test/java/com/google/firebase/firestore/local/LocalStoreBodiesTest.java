package com.google.firebase.firestore.local;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import app.auth.CredentialsProvider;
import app.bridge.LocalStore;
import app.bundle.NamedQuery;
import app.collect.QueryTarget;
import app.collection.*;
import app.model.*;
import app.mutation.*;
import app.time.Timestamp;
import app.token.TokenResult;
import app.util.BackgroundQueue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.*;

import model.ObjectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreBodiesTest {
    private static DocumentKey key(String path) {
        return new DocumentKey(new ResourcePath(Arrays.asList(path.split("/"))));
    }

    private static SnapshotVersion at(long seconds) {
        return new SnapshotVersion(new Timestamp(0, seconds));
    }

    @Test
    public void startsAndStopsParts() {
        LocalStore store = new LocalStore();
        MemoryIndexManager indexManager = new MemoryIndexManager();
        MemoryMutationQueue queue = new MemoryMutationQueue();
        queue.batches.add(new MutationBatch(4, List.of()));
        store.indexManager = indexManager;
        store.mutationQueue = queue;
        new StartStopTask(store, 0).run();
        new StartStopTask(store, 1).run();
        assertTrue(indexManager.started);
        assertEquals(5, queue.nextBatchId);
        new StartStopTask(store, 2).run();
        assertFalse(indexManager.started);
    }

    @Test
    public void savesNamedQueryMovingTheTargetOnlyForward() {
        LocalStore store = new LocalStore();
        MemoryTargetCache targets = new MemoryTargetCache();
        MemoryBundleCache bundles = new MemoryBundleCache();
        SparseArray<TargetData> byId = new SparseArray<>();
        store.targetCache = targets;
        store.bundleCache = bundles;
        store.targetDataById = byId;
        TargetData data = new TargetData(new QueryTarget(key("kids").path), 7, 1, QueryPurpose.LISTEN);
        ImmutableSortedSet keys = new ImmutableSortedSet(new TreeSet<>(List.of(key("kids/a"))));
        NamedQuery same = new NamedQuery("q", null, SnapshotVersion.NONE);
        new NamedQuerySaver(store, same, data, 7, keys).run();
        assertSame(same, bundles.namedQueries.get("q"));
        assertEquals(0, byId.size());
        new NamedQuerySaver(store, new NamedQuery("q", null, at(20)), data, 7, keys).run();
        TargetData moved = byId.get(7);
        assertEquals(at(20), moved.snapshotVersion);
        assertSame(moved, targets.targets.get(7));
        assertEquals(Set.of(key("kids/a")), targets.matchingKeys.get(7));
    }

    @Test
    public void rejectsBatch() {
        LocalStore store = new LocalStore();
        MemoryMutationQueue queue = new MemoryMutationQueue();
        OverlayCache overlays = new OverlayCache();
        MemoryRemoteDocumentCache remote = new MemoryRemoteDocumentCache();
        store.mutationQueue = queue;
        store.overlayCache = overlays;
        store.localDocuments = new LocalDocumentsView(remote, queue, overlays, null);
        DocumentKey a = key("kids/a");
        DocumentKey b = key("kids/b");
        Document doc = new Document(a, new ObjectData());
        remote.documents.put(a, doc);
        Mutation a2 = new Mutation(a);
        queue.batches.add(new MutationBatch(1, List.of(new Mutation(a), new Mutation(b))));
        queue.batches.add(new MutationBatch(2, List.of(a2)));
        overlays.overlays.put(a, new Overlay(1, a2));
        overlays.overlays.put(b, new Overlay(1, new Mutation(b)));
        ImmutableSortedMap result = (ImmutableSortedMap) new m_2(store, 1).get();
        assertSame(doc, result.map.get(a));
        assertFalse(((Document) result.map.get(b)).exists());
        assertEquals(1, queue.batches.size());
        // b's overlay goes with its batch; a's is recalculated from batch 2.
        assertEquals(Set.of(a), overlays.overlays.keySet());
        assertEquals(2, overlays.overlays.get(a).largestBatchId);
        assertThrows(AssertionError.class, () -> new m_2(store, 9).get());
    }

    @Test
    public void finishesTokenRequestUnlessTheTokenChanged() {
        CredentialsProvider provider = new CredentialsProvider();
        provider.current = new TokenResult("fresh");
        Task old = Tasks.forResult(new TokenResult("old"));
        assertEquals("old", ((Task) new m_2(provider, 0).then(old)).getResult());
        Exception error = new IllegalStateException();
        assertSame(error, ((Task) new m_2(provider, 0).then(Tasks.forException(error))).getException());
        provider.tokenCounter = 1;
        assertEquals("fresh", ((Task) new m_2(provider, 0).then(old)).getResult());
    }

    @Test
    public void buildsResultFromOverlaidDocuments() {
        Document a = new Document(key("kids/a"), new ObjectData());
        Document b = new Document(key("kids/b"), new ObjectData());
        LocalDocumentsResult result = LocalDocumentsResult.fromOverlayedDocuments(3, new HashMap<>(Map.of(b.key, new OverlayedDocument(b, null), a.key, new OverlayedDocument(a, null))));
        assertEquals(3, result.batchId);
        assertEquals(List.of(a, b), new ArrayList<>(result.documents.map.values()));
    }

    @Test
    public void pagesOverlayRowsDecodingEachInTheBackground() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE overlays (mutation BLOB, batch_id INTEGER, path TEXT, id TEXT)");
        for (int i = 1; i <= 2; i++) {
            db.execSQL("INSERT INTO overlays VALUES (?, ?, ?, ?)",
                    new Object[] {("kids/k" + i).getBytes(StandardCharsets.UTF_8), i, "kids", "k" + i});
        }
        int[] ids = {0};
        String[] paths = {null}, names = {null};
        BackgroundQueue queue = new BackgroundQueue();
        HashMap<DocumentKey, Overlay> results = new HashMap<>();
        OverlayRowReader pager = new OverlayRowReader(new OverlayCache(), ids, paths, names, queue, results);
        try (Cursor cursor = db.rawQuery("SELECT * FROM overlays ORDER BY batch_id", null)) {
            while (cursor.moveToNext()) {
                pager.accept(cursor);
            }
        }
        queue.drain();
        assertEquals(List.of(2, "kids", "k2"), List.of(ids[0], paths[0], names[0]));
        assertEquals(Set.of(key("kids/k1"), key("kids/k2")), results.keySet());
        assertEquals(2, results.get(key("kids/k2")).largestBatchId);
    }
}
