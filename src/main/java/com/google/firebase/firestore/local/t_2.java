package com.google.firebase.firestore.local;

import com.google.android.gms.common.api.internal.MethodDescriptor;

import grpc.MethodKind;

/**
 * A holder whose slots a caller reads by role: the LRU garbage-collection scheduler (a ran, b queue, c local
 * store, d scheduled handle, e params), FCM's auto-init (e the messaging instance) and a method-descriptor builder.
 */
public final class t_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    /** As a method-descriptor builder: the descriptor from its slots. */
    public MethodDescriptor buildMethod() {
        return new MethodDescriptor((MethodKind) d, (String) e, b, c, a);
    }

    /** FCM auto-init: enabled unless d holds Boolean.FALSE (unset means the default, enabled). */
    public boolean isAutoInitEnabled() {
        return d == null || (Boolean) d;
    }
}
