package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The open capture sessions, in e, changed only under lock b. */
public final class cb_2 {
    public final Object b = new Object();
    public final LinkedHashSet<Object> e = new LinkedHashSet<>();

    /** A copy of the sessions, safe to walk while they close. */
    public List<Object> d() {
        synchronized (b) {
            return new ArrayList<>(e);
        }
    }
}
