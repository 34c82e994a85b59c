package app.stream;

import static org.junit.Assert.*;

import app.rpc.CallStatus;
import app.util.AsyncQueue;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class StreamRetryTaskTest {
    @Test
    public void backoffRestartsTheStream() {
        List<Runnable> timers = new ArrayList<>();
        StreamBase stream = new StreamBase(new AsyncQueue(timers::add), null);
        stream.onFailure(new CallStatus(14, "unavailable"));
        stream.start();
        assertEquals(StreamState.Backoff, stream.state);
        timers.get(0).run();
        assertEquals(StreamState.Starting, stream.state);
    }

    @Test
    public void healthCheckMarksOnlyAnOpenStreamHealthy() {
        StreamBase stream = new StreamBase(null, null);
        new StreamRetryTask(stream, 1).run();
        assertEquals(StreamState.Initial, stream.state);
        stream.onReady();
        new StreamRetryTask(stream, 1).run();
        assertEquals(StreamState.Healthy, stream.state);
    }
}
