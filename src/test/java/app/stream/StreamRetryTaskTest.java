package app.stream;

import static org.junit.Assert.*;

import app.bridge.DispatchRunnable;
import app.observer.ObserverHolder;
import app.rpc.CallStatus;
import app.util.AsyncQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamRetryTaskTest {
    @Test
    public void retriesWaitTheirBackoffUntilTheStreamOpens() throws Exception {
        BlockingQueue<Runnable> posted = new LinkedBlockingQueue<>();
        StreamBase stream = new StreamBase(new AsyncQueue(posted::add), null);
        for (long wait : new long[] {0, 1000}) {
            stream.onFailure(new CallStatus(14, "unavailable"));
            long start = System.currentTimeMillis();
            stream.start();
            assertEquals(StreamState.Backoff, stream.state);
            posted.take().run();
            assertTrue(System.currentTimeMillis() - start >= wait);
            assertEquals(StreamState.Starting, stream.state);
        }
        stream.backoff.delayMs = 50000;
        stream.onFailure(new CallStatus(14, "unavailable"));
        stream.start();
        assertEquals(60000, stream.backoff.delayMs);
        new DispatchRunnable(new ObserverHolder(stream, null), 15).run();
        assertEquals(0, stream.backoff.delayMs);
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
