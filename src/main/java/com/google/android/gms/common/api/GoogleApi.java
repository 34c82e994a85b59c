package com.google.android.gms.common.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A Play services API: runs calls on its connected client. */
public class GoogleApi {
    public final BaseGmsClient client;

    public GoogleApi(BaseGmsClient client) {
        this.client = client;
    }

    /**
     * Runs the call (kind 0 reads, 1 writes); the task completes when the call completes it, or fails with the
     * exception the call throws: the service unreached, or the error its reply carries.
     */
    public Task runCall(int kind, TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.remoteCall.accept(client, source);
        } catch (RemoteException | RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
