/*
 * Drives Uploader through i0_2 attempts against the Robolectric application. A lambda scheduler
 * records the next attempt number, and a sender collects the records handed to it. The first
 * attempt finds a stale row and a fresh row, sends only the fresh payload and leaves the events
 * table empty. The next two attempts send nothing and each schedule attempt plus one: the first
 * runs with the network disconnected, the second with the store's lock held by another thread. The
 * completion runnable leaves done at three after the three attempts.
 */
package com.google.firebase.firestore.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.bridge.Uploader;
import app.eventstore.EventStore;
import app.transport.TransportContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import transport.EventRecord;

@RunWith(RobolectricTestRunner.class)
public class UploadAttemptTest {
    /**
     * Rows stored with backend_name cct belong to this context's backend.
     */
    private final TransportContext backend = new TransportContext("cct");
    private final EventStore store = new EventStore();
    private final List<Integer> scheduled = new ArrayList<>();
    private final List<EventRecord> sent = new ArrayList<>();
    /**
     * Incremented by the completion runnable that each attempt is given.
     */
    private int done;

    /**
     * Builds a fresh Uploader for each call over the shared store, which is passed for both store
     * parameters, so rows inserted between attempts stay visible.
     */
    private void attempt(int attempt) {
        Uploader uploader = new Uploader(RuntimeEnvironment.getApplication(), store, store,
                (context, next, force) -> scheduled.add(next), event -> sent.add((EventRecord) event));
        new i0_2(uploader, backend, attempt, (Runnable) () -> done++, 1).run();
    }

    private void store(String payload, Long timeMs) {
        ContentValues row = new ContentValues();
        row.put("backend_name", "cct");
        row.put("priority", "DEFAULT");
        row.put("payload", payload.getBytes());
        // Only the stale row sets timestamp_ms; the other rows omit the column.
        if (timeMs != null) {
            row.put("timestamp_ms", timeMs);
        }
        store.database().insert("events", null, row);
    }

    @Test
    public void uploadsTheTableAfterCleanUpOrSchedulesTheNextAttempt() throws Exception {
        // One millisecond past MAX_AGE_MS, so this row is too old: it is removed without being
        // sent, and only "fresh" reaches the sender.
        store("stale", System.currentTimeMillis() - EventStore.MAX_AGE_MS - 1);
        store("fresh", null);
        attempt(0);
        assertEquals(1, sent.size());
        assertArrayEquals("fresh".getBytes(), sent.get(0).payload);
        assertEquals(0, DatabaseUtils.queryNumEntries(store.database(), "events"));
        // Without a connected network, then with the guard's lock held elsewhere: no upload, attempt + 1 scheduled.
        store("later", null);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        attempt(2);
        // The holder thread takes the lock and ends without releasing it, so the attempt that
        // follows finds the lock taken.
        Thread holder = new Thread(store.lock::lock);
        holder.start();
        holder.join();
        attempt(5);
        assertEquals(1, sent.size());
        // Attempts 2 and 5 each scheduled attempt plus one; attempt 0 uploaded and scheduled
        // nothing.
        assertEquals(List.of(3, 6), scheduled);
        assertEquals(3, done);
    }
}
