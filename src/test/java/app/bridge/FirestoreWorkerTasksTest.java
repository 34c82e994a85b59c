/*
 * Runs DispatchRunnable on Firestore worker tasks: opening a stream, an online-state timeout and
 * rethrowing a panic. It also checks that an AsyncQueue delayed task fires, or is skipped once
 * stopped.
 */
package app.bridge;

import static org.junit.Assert.*;

import app.observer.ObserverHolder;
import app.stream.StreamBase;
import app.stream.StreamState;
import app.util.AsyncQueue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import online.Timer;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.TimerId;

@RunWith(RobolectricTestRunner.class)
public class FirestoreWorkerTasksTest {
    @Test
    public void openedStreamStartsOneHealthTimer() {
        // The queue's executor drops every task, so nothing posted to it runs during the test.
        StreamBase stream = new StreamBase(new AsyncQueue(task -> {}), null);
        ObserverHolder holder = new ObserverHolder(stream, null);
        new DispatchRunnable(holder, 15).run();
        Scheduler timer = stream.idleTimer;
        // A second open keeps the state Open and the same idle timer, so only one health timer
        // exists.
        new DispatchRunnable(holder, 15).run();
        assertEquals(StreamState.Open, stream.state);
        assertSame(timer, stream.idleTimer);
        timer.stop();
    }

    @Test
    public void onlineStateTimeoutGoesOffline() {
        List<Object> states = new ArrayList<>();
        Timer tracker = new Timer(null, states::add);
        new DispatchRunnable(tracker, 16).run();
        assertEquals(List.of(OnlineState.OFFLINE), states);
        tracker.state = OnlineState.ONLINE;
        // Running the timeout when the state is already ONLINE fails an assertion.
        assertThrows(AssertionError.class, () -> new DispatchRunnable(tracker, 16).run());
    }

    @Test
    public void panicRethrowsWithTheCause() {
        OutOfMemoryError oom = new OutOfMemoryError();
        // An Error comes back as a new error of the same type with the original as its cause,
        // while a checked exception is wrapped in a RuntimeException.
        assertSame(oom, assertThrows(OutOfMemoryError.class, () -> new DispatchRunnable(oom, 19).run()).getCause());
        IOException io = new IOException();
        assertSame(io, assertThrows(RuntimeException.class, () -> new DispatchRunnable(io, 19).run()).getCause());
    }

    @Test
    public void delayedTaskFiresUnlessStopped() throws Exception {
        CountDownLatch fired = new CountDownLatch(1);
        new AsyncQueue(Runnable::run).schedule(TimerId.INDEX_BACKFILL, 1, fired::countDown);
        assertTrue(fired.await(5, TimeUnit.SECONDS));
        Scheduler stopped = new AsyncQueue(Runnable::run).schedule(TimerId.INDEX_BACKFILL, 60000, Assert::fail);
        stopped.stop();
        // Running the stopped task must not call Assert.fail.
        new DispatchRunnable(stopped, 20).run();
    }
}
