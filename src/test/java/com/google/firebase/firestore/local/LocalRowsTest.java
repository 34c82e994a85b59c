package com.google.firebase.firestore.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.bundle.BundleMetadata;
import app.bundle.NamedQuery;
import app.collect.EncodedPath;
import app.index.IndexEntry;
import app.model.Document;
import app.model.DocumentKey;
import app.model.FieldIndex;
import app.model.IndexOffset;
import app.model.IndexSegment;
import app.model.ResourcePath;
import app.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalRowsTest {
    private final SQLitePersistence db = new SQLitePersistence(RuntimeEnvironment.getApplication(), "local.db");

    private void each(String sql, Consumer consumer, Object... args) {
        try (Cursor cursor = db.query(sql).bind(args).startQuery()) {
            while (cursor.moveToNext()) {
                consumer.accept(cursor);
            }
        }
    }

    private Object first(String sql, h0_2 reader, Object... args) {
        Object[] out = {null};
        each(sql, row -> out[0] = reader.apply(row), args);
        return out[0];
    }

    private List<Integer> ints(String sql, Object... args) {
        List<Integer> out = new ArrayList<>();
        each(sql, row -> out.add(((Cursor) row).getInt(0)), args);
        return out;
    }

    private static ResourcePath path(String... segments) {
        return new ResourcePath(Arrays.asList(segments));
    }

    /** Proto bytes: ints are single bytes, strings UTF-8, byte arrays as they are. */
    private static byte[] pb(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            byte[] b = part instanceof Integer ? new byte[] {((Integer) part).byteValue()}
                    : part instanceof String ? ((String) part).getBytes(StandardCharsets.UTF_8) : (byte[]) part;
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    private static byte[] field(int tag, Object... parts) {
        byte[] body = pb(parts);
        return pb(tag, body.length, body);
    }

    @Test
    public void indexRowsAreWrittenAndReadBack() {
        SQLiteIndexManager indexer = new SQLiteIndexManager(db, "user");
        Document doc = new Document(new DocumentKey(path("rooms", "a")), null);
        byte[] value = {1};
        new IndexEntryWriter(indexer, doc, 0).accept(new IndexEntry(7, value, value));
        new IndexEntryWriter(indexer, doc, 0).accept(new IndexEntry(8, value, value));
        new IndexEntryWriter(indexer, doc, 1).accept(new IndexEntry(7, value, value));
        assertEquals(List.of(8), ints("SELECT index_id FROM index_entries WHERE uid = ? AND document_key = ?", "user", "rooms/a"));

        db.execute("INSERT INTO index_state VALUES (?, ?, ?, ?, ?, ?, ?)", 7, 3L, 50L, 6, EncodedPath.encode(path("rooms", "a")), 9, "user");
        HashMap states = new HashMap();
        each("SELECT * FROM index_state WHERE uid = ?", new RowReader(states, 0), "user");
        db.execute("INSERT INTO index_configuration VALUES (?, ?, ?)", 7, "rooms", pb(field(26, field(10, "age"), 16, 1), field(26, field(10, "tags"), 24, 1)));
        db.execute("INSERT INTO index_configuration VALUES (?, ?, ?)", 8, "rooms", pb(field(26, field(10, "age"), 16, 2)));
        each("SELECT * FROM index_configuration", new m0_2(0, indexer, states));

        FieldIndex index = (FieldIndex) indexer.memoizedIndexes.get(7);
        IndexOffset offset = index.indexState.offset;
        IndexSegment tags = (IndexSegment) index.segments.get(1);
        assertEquals("3 SnapshotVersion(seconds=50, nanos=6) rooms/a 9 tags CONTAINS", index.indexState.sequenceNumber + " "
                + offset.readTime + " " + offset.documentKey + " " + offset.largestBatchId + " " + tags.field + " " + tags.kind);
        assertSame(FieldIndex.INITIAL_STATE, ((FieldIndex) indexer.memoizedIndexes.get(8)).indexState);

        db.execute("INSERT INTO index_configuration VALUES (?, ?, ?)", 9, "rooms", new byte[] {26, 5});
        assertThrows(AssertionError.class, () -> each("SELECT * FROM index_configuration WHERE index_id = 9", new m0_2(0, indexer, states)));

        StringBuilder calls = new StringBuilder();
        IndexManager manager = (IndexManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IndexManager.class}, (p, m, a) -> {
            calls.append(m.getName());
            return null;
        });
        new FieldIndexForwarder(manager, 0).accept(index);
        new FieldIndexForwarder(manager, 1).accept(index);
        assertEquals("kj", calls.toString());
    }

    @Test
    public void globalsMigrationsAndBundlesAreRead() {
        db.execute("INSERT INTO data_migrations VALUES (?)", "BUILD_OVERLAYS");
        Boolean[] flags = {false};
        each("SELECT * FROM data_migrations", new RowReader(flags, 1));
        assertTrue(flags[0]);

        db.execute("INSERT INTO target_globals VALUES (?, ?, ?, ?, ?)", 4, 5_000_000_000L, 70L, 8, 2L);
        SQLiteTargetCache globals = new SQLiteTargetCache();
        each("SELECT * FROM target_globals", new RowReader(globals, 2));
        assertEquals("4 5000000000 SnapshotVersion(seconds=70, nanos=8) 2", globals.highestTargetId + " " + globals.highestListenSequenceNumber + " " + globals.lastRemoteSnapshotVersion + " " + globals.targetCount);

        db.execute("INSERT INTO bundles VALUES (?, ?, ?, ?, ?, ?)", 1, 100L, 2, 3, 400L, "b1");
        BundleMetadata bundle = (BundleMetadata) first("SELECT * FROM bundles WHERE bundle_id = ?", new h0_2(0, "b1"), "b1");
        assertEquals("b1 1 SnapshotVersion(seconds=100, nanos=2) 3 400", bundle.bundleId + " " + bundle.schemaVersion + " " + bundle.createTime + " " + bundle.totalDocuments + " " + bundle.totalBytes);

        byte[] query = pb(field(10, "projects/p/databases/d/documents/rooms/a"), field(18, field(18, field(18, "msgs"))), 24, 1);
        db.execute("INSERT INTO named_queries VALUES (?, ?, ?, ?)", 60L, 5, query, "q1");
        NamedQuery named = (NamedQuery) first("SELECT * FROM named_queries WHERE name = ?", new h0_2(1, "q1"), "q1");
        assertEquals("Target(rooms/a/msgs) LIMIT_TO_LAST SnapshotVersion(seconds=60, nanos=5)",
                named.bundledQuery.target + " " + named.bundledQuery.limitType + " " + named.readTime);
    }

    @Test
    public void orphanedDocumentsAreRemovedUnlessPinnedOrMutated() {
        LruReferenceDelegate delegate = new LruReferenceDelegate(db);
        ResourcePath pinned = path("a", "1");
        ResourcePath mutated = path("a", "2");
        ResourcePath orphan = path("a", "3\0x\u0001");
        delegate.inMemoryPins.keys.add(new DocumentKey(pinned));
        db.execute("INSERT INTO document_mutations VALUES (?, ?, ?)", "user", EncodedPath.encode(mutated), 1);
        for (ResourcePath p : List.of(pinned, mutated, orphan)) {
            db.execute("INSERT INTO target_documents VALUES (0, ?, 1)", EncodedPath.encode(p));
        }
        db.execute("INSERT INTO target_documents VALUES (2, ?, 1)", EncodedPath.encode(orphan));

        int[] removed = {0};
        ArrayList keys = new ArrayList();
        ResourcePath[] last = {null};
        each("SELECT path FROM target_documents WHERE target_id = 0 ORDER BY path", new OrphanRemover(delegate, removed, keys, last));
        assertEquals(List.of(new DocumentKey(orphan)), keys);
        assertEquals(1 + " " + orphan, removed[0] + " " + last[0]);
        assertEquals(List.of(2), ints("SELECT target_id FROM target_documents WHERE path = ?", EncodedPath.encode(orphan)));
    }
}
