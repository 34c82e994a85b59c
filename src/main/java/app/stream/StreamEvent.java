package app.stream;

import app.rpc.CallStatus;

/** An event on a stream: ready (no status), or failed with a status. */
public final class StreamEvent {
    public final CallStatus status;

    public StreamEvent(CallStatus status) {
        this.status = status;
    }
}
