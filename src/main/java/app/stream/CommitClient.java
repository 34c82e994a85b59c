package app.stream;

import app.util.AsyncQueue;

/** The datastore a transaction commits through: encodes with serializer, calls over channel, maps on workerQueue. */
public final class CommitClient {
    public final RemoteSerializer serializer;
    public final GrpcChannel channel;
    public final AsyncQueue workerQueue;

    public CommitClient(RemoteSerializer serializer, GrpcChannel channel, AsyncQueue workerQueue) {
        this.serializer = serializer;
        this.channel = channel;
        this.workerQueue = workerQueue;
    }
}
