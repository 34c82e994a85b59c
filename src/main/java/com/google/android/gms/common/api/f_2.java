package com.google.android.gms.common.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A Play services API: runs calls on its connected client. */
public class f_2 {
    public final a_2 a;

    public f_2(a_2 client) {
        this.a = client;
    }

    /**
     * Runs the call (kind 0 reads, 1 writes); the task completes when the call completes it, or fails with the
     * exception the call throws: the service unreached, or the error its reply carries.
     */
    public Task c(int kind, o_2 call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.c.accept(a, source);
        } catch (RemoteException | RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
