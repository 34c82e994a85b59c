package install;

import collection.PendingMap;

/** Keeps the requests still running by id, so a second request for an id joins the first; locked on itself. */
public final class RequestDeduplicator {
    public final PendingMap pending = new PendingMap();
}
