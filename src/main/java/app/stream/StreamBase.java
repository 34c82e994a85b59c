package app.stream;

import app.bridge.Scheduler;
import app.collect.Assertions;
import app.rpc.CallStatus;
import app.util.AsyncQueue;
import app.util.Consumer;
import util.TimerId;

/** A stream's lifecycle (start, open, failure and backoff); each message goes to its consumer. */
public class StreamBase implements StreamListener {
    public StreamState state = StreamState.Initial;
    public final AsyncQueue queue;
    public final Consumer consumer;
    public final Backoff backoff = new Backoff();
    /** The pending health-check timer, started when the stream opens. */
    public Scheduler idleTimer;
    public TimerId timerId = TimerId.HEALTH_CHECK_TIMEOUT;

    public StreamBase(AsyncQueue queue, Consumer consumer) {
        this.queue = queue;
        this.consumer = consumer;
    }

    /** Starts the stream; after an error it backs off first, and StreamRetryTask restarts it once the delay has passed. */
    public void start() {
        if (state == StreamState.Error) {
            state = StreamState.Backoff;
            queue.schedule(TimerId.CONNECTION_BACKOFF, backoff.next(), new StreamRetryTask(this, 0));
            return;
        }
        Assertions.check("Already started", state == StreamState.Initial);
        state = StreamState.Starting;
    }

    public boolean isStarted() {
        return state == StreamState.Starting || state == StreamState.Backoff || isOpen();
    }

    public boolean isOpen() {
        return state == StreamState.Open || state == StreamState.Healthy;
    }

    @Override
    public void onReady() {
        state = StreamState.Open;
    }

    @Override
    public void onFailure(CallStatus status) {
        state = StreamState.Error;
    }

    /** The first response proves the stream open. */
    public void onFirstMessage(Object message) {
        if (state == StreamState.Starting) {
            state = StreamState.Open;
        }
        onNextMessage(message);
    }

    public void onNextMessage(Object message) {
        consumer.accept(message);
    }
}
