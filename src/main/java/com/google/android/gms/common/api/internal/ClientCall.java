package com.google.android.gms.common.api.internal;

/** A call on a connected Play services client that completes the given TaskCompletionSource. */
public interface ClientCall {
    void accept(Object client, Object completionSource);
}
