/*
 * Runs a deferred state change on a StreamBase. Mode 0 restarts a stream whose backoff has ended,
 * and any other mode promotes an open stream to Healthy. It reads and writes the stream's state
 * field directly.
 */
package app.stream;

import app.collect.Assertions;

public final class StreamRetryTask implements Runnable 
{
    /**
     * 0 means restart after backoff; every other value means the health check.
     */
    public final int mode;
    public final StreamBase stream;

    public StreamRetryTask(StreamBase stream, int mode) 
	{
        this.mode = mode;
        this.stream = stream;
    }

    @Override // java.lang.Runnable
    public final void run() 
	{
        switch (this.mode) {
            case 0:
                StreamBase backoffStream = this.stream;
                StreamState currentState = backoffStream.state;
                // The stream must still be in Backoff when this runs; any other state fails the
                // check.
                Assertions.check(
                    "State should still be backoff but was %s",
                    currentState == StreamState.Backoff,
                    currentState);
                // State is set to Initial before start() is called, and isStarted() is checked
                // afterward.
                backoffStream.state = StreamState.Initial;
                backoffStream.start();
                Assertions.check("Stream should have started", backoffStream.isStarted());
                return;
            default:
                StreamBase openStream = this.stream;
                // A stream that is no longer open keeps its current state; only an open one
                // becomes Healthy.
                if (openStream.isOpen()) {
                    openStream.state = StreamState.Healthy;
                    return;
                }
                return;
        }
    }
}
