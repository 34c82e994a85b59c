/*
 * Runs one of two deferred jobs, picked by kind and fed from four untyped slots whose meaning
 * depends on that kind. Kind 0 decodes one overlay from bytes and a batch id and stores it in a
 * map shared with other runners. Any other kind performs one upload attempt: it runs a store task
 * under the guard, checks the network, then either uploads or records a retry. If the guard fails,
 * the attempt is rescheduled with its count raised by one. The completion callback runs on every
 * exit.
 */
package com.google.firebase.firestore.local;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.bridge.Uploader;
import app.eventstore.EventStore;
import app.guard.GuardException;
import app.mutation.Overlay;
import app.transport.TransportContext;
import app.uploader.RetryTask;
import app.uploader.StoreTask;

import java.util.Map;
import java.util.Objects;

/** Runs one of two deferred actions, chosen by its kind. */
public final class i0_2 implements Runnable {
    public i0_2(Object owner, Object payload, int count, Object target, int kind){
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.count = count;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OverlayCache statement = (OverlayCache) owner;
                byte[] bytes = (byte[]) payload;
                int batchId = count;
                Map results = (Map) target;
                Overlay overlay = statement.decodeMutation(bytes, batchId);
                // The map is locked because several runners may add overlays to it concurrently;
                // entries are keyed by the mutation's document key, so a later overlay replaces an
                // earlier one.
                synchronized (results) {
                    results.put(
                            overlay.mutation.key,
                            overlay);
                }
                break;
            default:
                Uploader uploader = (Uploader) owner;
                TransportContext transportContext = (TransportContext) payload;
                int attempt = count;
                Runnable onDone = (Runnable) target;
                EventStore guard = uploader.guard;
                try {
                    EventStore store = uploader.eventStore;
                    Objects.requireNonNull(store);
                    // The store task runs first and inside the guard, before the connectivity
                    // check.
                    guard.runCriticalSection(new StoreTask(store, 1));
                    NetworkInfo info = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // With no active or connected network, a retry is recorded under the guard
                    // instead of uploading.
                    if (info == null || !info.isConnected()) {
                        guard.runCriticalSection(new RetryTask(uploader, transportContext, attempt));
                    } else {
                        uploader.upload(transportContext, attempt);
                    }
                } catch (GuardException ex) {
                    // A guard failure reschedules with attempt + 1; the trailing false is passed
                    // to the scheduler unchanged.
                    uploader.workScheduler.schedule(transportContext, attempt + 1, false);
                } finally {
                    // Runs whether the attempt succeeded, was deferred or failed.
                    onDone.run();
                }
                break;
        }
    }

    public final int count;
    public final Object payload;
    public final Object owner;

    public final Object target;

    public final int kind;
}
