package com.google.firebase.firestore.local;

import app.model.SnapshotVersion;

/** The target cache's globals as read from target_globals. */
public final class c1_2 {
    /** Highest target id, highest listen sequence number, last remote snapshot version, target count. */
    public int c;
    public long d;
    public SnapshotVersion e;
    public long f;
}
