package app.uploader;

import app.eventstore.EventStore;

/** A store job run under the guard; kind 1 cleans up old events (no other kind is used). */
public final class StoreTask implements Runnable {
    public final EventStore store;
    public final int kind;

    public StoreTask(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            store.cleanUp();
        }
    }
}
