package com.google.android.gms.common.api.internal;

/** A Play services API call and its builder: the remote call to run and its method key. */
public final class TaskApiCall {
    public RemoteCall remoteCall;
    public int methodKey;

    public static TaskApiCall builder() {
        return new TaskApiCall();
    }

    /** The call as built: this builder's remote call and method key. */
    public TaskApiCall build() {
        return this;
    }
}
