package app.stream;

import app.util.AsyncQueue;
import calls.CallProvider;

/** The channel calls go over: callProvider makes them, queue runs their callbacks. */
public final class GrpcChannel {
    public final CallProvider callProvider;
    public final AsyncQueue queue;

    public GrpcChannel(CallProvider callProvider, AsyncQueue queue) {
        this.callProvider = callProvider;
        this.queue = queue;
    }

    /** Drops the auth token the backend rejected, so later calls do not send it again. */
    public void invalidateToken() {
        callProvider.callSettings.authToken = null;
    }
}
