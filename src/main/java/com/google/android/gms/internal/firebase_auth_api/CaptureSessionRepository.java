package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The open capture sessions, changed only under its lock. */
public final class CaptureSessionRepository {
    public final Object lock = new Object();
    public final LinkedHashSet<Object> captureSessions = new LinkedHashSet<>();

    /** A copy of the sessions, safe to walk while they close. */
    public List<Object> getCaptureSessions() {
        synchronized (lock) {
            return new ArrayList<>(captureSessions);
        }
    }
}
