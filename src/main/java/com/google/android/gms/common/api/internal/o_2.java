package com.google.android.gms.common.api.internal;

/** Builds a Play services API call: the remote call to run (c) and its method key (b). */
public final class o_2 {
    public RemoteCall c;
    public int b;

    public static o_2 b() {
        return new o_2();
    }

    /** The call as built: this builder's remote call and method key. */
    public o_2 a() {
        return this;
    }
}
