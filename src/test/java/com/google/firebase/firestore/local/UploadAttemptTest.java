package com.google.firebase.firestore.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class UploadAttemptTest {
    private final TransportContext backend = new TransportContext("cct");
    private final EventStore store = new EventStore();
    private final List<Integer> scheduled = new ArrayList<>();
    private final List<Object> sent = new ArrayList<>();
    private int done;

    private void attempt(int attempt) {
        Uploader uploader = new Uploader(RuntimeEnvironment.getApplication(), store, store,
                (context, next, force) -> scheduled.add(next), sent::add);
        new i0_2(uploader, backend, attempt, (Runnable) () -> done++, 1).run();
    }

    @Test
    public void uploadsAfterCleanUpOrSchedulesTheNextAttempt() throws Exception {
        long now = System.currentTimeMillis();
        store.events.add(new EventStore.Event(backend, "stale", now - EventStore.MAX_AGE_MS - 1));
        store.events.add(new EventStore.Event(backend, "fresh", now));
        attempt(0);
        assertEquals(List.of("fresh"), sent);
        assertEquals(List.of(), store.events);
        // Without a connected network, then with the guard's lock held elsewhere: no upload, attempt + 1 scheduled.
        store.events.add(new EventStore.Event(backend, "later", now));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        attempt(2);
        Thread holder = new Thread(store.lock::lock);
        holder.start();
        holder.join();
        attempt(5);
        assertEquals(List.of("fresh"), sent);
        assertEquals(List.of(3, 6), scheduled);
        assertEquals(3, done);
    }
}
