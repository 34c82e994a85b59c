/*
 * Tests how the event store loads batches and deletes events, using the SQLite database owned by
 * an EventStore. A helper inserts raw rows, and MultiCallback selectors then load a batch for a
 * backend, delete events by id and add to per-source drop counts. The tests check the results by
 * counting or reading rows.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.eventstore.EventStore;
import app.transport.TransportContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.StoredEvent;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackEventStoreTest {
    private final EventStore store = new EventStore();
    private final SQLiteDatabase db = store.database();

    /**
     * Takes column and value pairs, storing each value through String.valueOf; an odd count would
     * read past the end of the array. Returns the new row id, or -1 if SQLite rejects the insert.
     */
    private long insert(String table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insert(table, null, row);
    }

    @Test
    public void loadsTheRequestedPriorityFirstThenFillsTheBatchWithMetadata() {
        // The first event plus 198 from the loop make 199 DEFAULT events for cct. Only the first
        // has a metadata row.
        long first = insert("events", "backend_name", "cct", "priority", "DEFAULT");
        insert("event_metadata", "event_id", first, "name", "k", "value", "v");
        for (int i = 1; i < 199; i++) {
            insert("events", "backend_name", "cct", "priority", "DEFAULT");
        }
        long high = insert("events", "backend_name", "cct", "priority", "HIGHEST");
        insert("events", "backend_name", "cct", "priority", "HIGHEST");
        // This event belongs to another backend and must not appear in a cct batch.
        insert("events", "backend_name", "other", "priority", "DEFAULT");

        // Selector 0 loads the cct batch. All 199 DEFAULT rows come first, in insertion order,
        // then the first HIGHEST row at index 199. The cap of 200 leaves out the second HIGHEST
        // row.
        List<StoredEvent> batch = (List<StoredEvent>) new MultiCallback(0, store, new TransportContext("cct")).transform(db);

        assertEquals(200, batch.size());
        assertEquals(first, batch.get(0).id);
        assertEquals("v", batch.get(0).record.metadata.get("k"));
        assertTrue(batch.get(1).record.metadata.isEmpty());
        assertEquals(high, batch.get(199).id);
    }

    @Test
    public void deletesEventsByIdWithTheirMetadataAndCountsLosses() {
        long gone = insert("events", "backend_name", "cct", "priority", "DEFAULT");
        insert("event_metadata", "event_id", gone, "name", "k", "value", "v");
        insert("events", "backend_name", "cct", "priority", "DEFAULT");
        Uploader job = new Uploader(RuntimeEnvironment.getApplication(), store, store, null, null);

        // Selector 18 deletes the listed ids together with their metadata, and an empty list
        // deletes nothing. Selector 0 adds each source's loss count to its stored total, so
        // applying 2 twice gives 4.
        new MultiCallback(18, job, Collections.singletonList(gone)).compute();
        new MultiCallback(18, job, Collections.emptyList()).compute();
        HashMap losses = new HashMap();
        losses.put("log", 2);
        new MultiCallback(0, job, losses).compute();
        new MultiCallback(0, job, losses).compute();

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));
        assertEquals(4, DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'log'", null));
    }
}
