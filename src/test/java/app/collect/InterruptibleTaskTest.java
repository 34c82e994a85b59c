/*
 * Tests InterruptibleTask, a future whose work sits in a RunningTask that the task helper installs
 * before use. Running executes the callable at most once and stores its value or its exception.
 * Cancelling before the run skips the callable. Cancelling with interrupt stops a runner already
 * inside the callable and clears the task field.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class InterruptibleTaskTest {
    private static InterruptibleTask task(Callable callable) {
        InterruptibleTask t = new InterruptibleTask();
        t.task = new RunningTask(t, callable);
        return t;
    }

    @Test
    public void runsOnceAndRecordsResult() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        InterruptibleTask t = task(() -> "r" + calls.incrementAndGet());
        // Before running, pendingToString describes the task as not started; once it is done,
        // pendingToString returns null.
        assertTrue(t.pendingToString().startsWith("task=[running=[NOT STARTED YET], "));
        t.run();
        // The second run does nothing, so calls stays at 1.
        t.run();
        assertEquals("r1", t.get());
        assertEquals("r1", t.get(0, TimeUnit.SECONDS));
        assertEquals(1, calls.get());
        assertNull(t.pendingToString());
    }

    @Test
    public void failureNullAndTimeout() throws Exception {
        IllegalStateException boom = new IllegalStateException();
        InterruptibleTask failing = task(() -> { throw boom; });
        failing.run();
        assertSame(boom, assertThrows(ExecutionException.class, failing::get).getCause());
        InterruptibleTask nothing = task(() -> null);
        // Before run there is no result, so a timed get times out. Afterwards the null result is
        // returned and not treated as pending.
        assertThrows(TimeoutException.class, () -> nothing.get(1, TimeUnit.MILLISECONDS));
        nothing.run();
        assertNull(nothing.get());
        assertTrue(nothing.isDone());
    }

    @Test
    public void cancelBeforeRunSkipsTask() {
        AtomicInteger calls = new AtomicInteger();
        InterruptibleTask t = task(calls::incrementAndGet);
        RunningTask running = t.task;
        // Only the first cancel succeeds.
        assertTrue(t.cancel(false));
        assertFalse(t.cancel(true));
        // Running the saved RunningTask after cancel leaves the callable uncalled.
        running.run();
        assertEquals(0, calls.get());
        assertTrue(t.isCancelled());
        assertThrows(CancellationException.class, t::get);
    }

    @Test
    public void cancelWithInterruptInterruptsRunner() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        InterruptibleTask t = task(() -> {
            started.countDown();
            Thread.sleep(10_000);
            return "slept";
        });
        RunningTask running = t.task;
        Thread runner = new Thread(t);
        runner.start();
        started.await();
        assertTrue(running.toString().startsWith("running=[RUNNING]"));
        // The runner is inside sleep, so the interrupt ends it long before ten seconds pass; join
        // waits at most five.
        t.cancel(true);
        runner.join(5_000);
        assertFalse(runner.isAlive());
        assertSame(RunningTask.DONE, running.get());
        assertNull(t.task);
        assertThrows(CancellationException.class, t::get);
    }
}
