// Stand-in for Play services' com.google.android.gms.common.api.internal.RemoteCall: a call on a connected
// client that completes the given source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, R> {
    void accept(A client, TaskCompletionSource<R> source) throws RemoteException;
}
