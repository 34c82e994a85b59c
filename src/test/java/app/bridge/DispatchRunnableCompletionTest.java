/*
 * Runs DispatchRunnable over completion and release tasks, where the int passed with each payload
 * picks the action. The actions run a pending action once, cancel or complete futures, send a
 * reply, close resources, release cached entries, and tear down Flutter engine, platform-view and
 * channel state.
 */
package app.bridge;

import static org.junit.Assert.*;

import actions.PendingAction;
import android.view.View;
import app.collect.TopicOperationQueue;
import app.concurrent.ResultCompleter;
import channels.MessageChannel;
import common.Node;
import engine.Engine;
import engine.Wrapper;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewFrame;
import java.util.concurrent.*;
import maps.EntryMap;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import output.OutputSession;
import resources.*;
import results.Codecs;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableCompletionTest {
    static void run(Object payload, int id) {
        new DispatchRunnable(payload, id).run();
    }

    @Test
    public void completesCancelsRepliesAndCloses() throws Exception {
        int[] ran = {0};
        PendingAction action = new PendingAction(() -> ran[0]++);
        // Dispatching the same action twice runs its body only once.
        run(action, 11);
        run(action, 11);
        assertEquals(1, ran[0]);
        CompletableFuture<Object> future = new CompletableFuture<>();
        run(future, 14);
        assertTrue(future.isCancelled());
        ResultCompleter completer = new ResultCompleter();
        run(completer, 17);
        assertTrue(completer.future.isDone());
        // Starts at 1 so the null check proves a reply was delivered.
        Object[] reply = {1};
        run((Messenger.Reply) r -> reply[0] = r, 28);
        assertNull(reply[0]);
        boolean[] closed = {false};
        run(new ResourceHandle(() -> closed[0] = true), 22);
        assertTrue(closed[0]);
        ResourceSession session = new ResourceSession();
        run(session, 23);
        OutputSession output = new OutputSession();
        run(output, 25);
        assertTrue(session.done.future.isDone() && output.done.future.isDone());
        session = new ResourceSession();
        // Calling finish directly leaves the done future incomplete, unlike the dispatched task.
        session.finish();
        assertFalse(session.done.future.isDone());
    }

    @Test
    public void releasesCachedEntriesOfNodeAndDualNode() {
        int[] released = {0};
        EntryMap map = new EntryMap();
        // Each release bumps the shared counter, and the same map backs both the node and the
        // queue.
        map.put("a", new CachedEntry(() -> released[0]++));
        map.put("b", new CachedEntry(() -> released[0]++));
        Node node = new Node(0);
        node.link = map;
        run(node, 24);
        run(new TopicOperationQueue(null, null, null, map, null, 13), 26);
        run(new Node(0), 24);
        // Two entries released by the node plus two by the queue give 4; a node with no link
        // releases nothing.
        assertEquals(4, released[0]);
    }

    @Test
    public void flutterTasks() throws Exception {
        FlutterJNI jni = new FlutterJNI();
        run(new Wrapper(new Engine(jni)), 7);
        assertTrue(jni.fontManagerPrefetched);

        PlatformViewFrame frame = new PlatformViewFrame();
        View view = new View(RuntimeEnvironment.getApplication());
        frame.parentViews.put(3, view);
        frame.usedViewIds.add(3);
        // Finishing a frame that used view 3 keeps it visible; the task for 21 then hides it.
        frame.finishFrame(true);
        assertEquals(View.VISIBLE, view.getVisibility());
        run(frame, 21);
        assertEquals(View.GONE, view.getVisibility());

        ExecutorService runner = Executors.newSingleThreadExecutor();
        MessageChannel channel = new MessageChannel(jni, "plugins/auth", Codecs.STRING, runner);
        channel.setMessageHandler((message, r) -> {});
        run(channel, 99);
        // Shutting down and waiting up to five seconds lets work queued on the runner finish
        // before the handler map is checked.
        runner.shutdown();
        runner.awaitTermination(5, TimeUnit.SECONDS);
        assertFalse(jni.handlers.containsKey("plugins/auth"));
    }
}
