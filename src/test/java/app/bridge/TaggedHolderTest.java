/*
 * Checks four uses of TaggedHolder, each picked by its constructor. One describes database info.
 * One runs tasks one at a time on executors the caller gives. One forwards lifecycle states to the
 * engine. One builds a toString from named fields. Each test drives the object only through its
 * public calls and reads the outcome from plain lists, from the engine's received messages or from
 * toString.
 */
package app.bridge;

import static org.junit.Assert.*;

import database.DatabaseKey;
import io.flutter.embedding.engine.FlutterJNI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import lifecycle.LifecycleState;
import org.junit.Test;

public class TaggedHolderTest {
    @Test
    public void describesDatabaseInfo() {
        TaggedHolder info = new TaggedHolder(new DatabaseKey("kidguard", "(default)"), null, "firestore.googleapis.com", true, 0);
        assertEquals("DatabaseInfo(databaseId:DatabaseId(kidguard, (default)) host:firestore.googleapis.com)", info.toString());
    }

    @Test
    public void runsTasksOneAfterAnotherSkippingRejectedOnes() {
        TaggedHolder serial = new TaggedHolder();
        List<String> log = new ArrayList<>();
        List<Runnable> pending = new ArrayList<>();
        Executor later = pending::add;
        // Only the first task reaches its executor at once: b and c wait until a finishes, so
        // pending holds one entry after three calls.
        serial.executeSerially(() -> log.add("a"), later);
        serial.executeSerially(() -> log.add("b"), task -> { throw new RejectedExecutionException(); });
        serial.executeSerially(() -> log.add("c"), later);
        assertEquals(1, pending.size());
        // Running a hands on the next task. b's executor throws RejectedExecutionException, so b
        // is dropped without logging and c is handed to later in its place.
        pending.remove(0).run();
        assertEquals(List.of("a"), log);
        pending.remove(0).run();
        assertEquals(List.of("a", "c"), log);
        assertTrue(pending.isEmpty());
        // With nothing queued and a direct executor, d runs before executeSerially returns.
        serial.executeSerially(() -> log.add("d"), Runnable::run);
        assertEquals(List.of("a", "c", "d"), log);
    }

    @Test
    public void reportsLifecycleChangesToTheEngine() {
        FlutterJNI engine = new FlutterJNI();
        TaggedHolder reporter = new TaggedHolder(engine);
        // Five calls send only three messages on the flutter/lifecycle channel, each a UTF-8 state
        // name, so not every call sends one.
        reporter.updateLifecycleState(LifecycleState.RESUMED, false);
        reporter.updateLifecycleState(LifecycleState.RESUMED, false);
        reporter.updateLifecycleState(LifecycleState.INACTIVE, false);
        reporter.updateLifecycleState(LifecycleState.RESUMED, true);
        reporter.updateLifecycleState(LifecycleState.PAUSED, true);
        List<String> sent = new ArrayList<>();
        for (ByteBuffer message : engine.received.get("flutter/lifecycle")) {
            sent.add(StandardCharsets.UTF_8.decode(message).toString());
        }
        assertEquals(List.of("AppLifecycleState.inactive", "AppLifecycleState.resumed", "AppLifecycleState.paused"), sent);
    }

    @Test
    public void buildsToStringSkippingNullsOnlyWhenAsked() {
        TaggedHolder helper = new TaggedHolder("Rule");
        helper.addObjectField(null, "owner");
        helper.addField("label", null);
        helper.addLongField("minutes", 30);
        helper.addBooleanField("blocked", true);
        helper.addObjectField(new int[] {1, 2}, "days");
        assertEquals("Rule{owner=null, label=null, minutes=30, blocked=true, days=[1, 2]}", helper.toString());
        // With flag set, the null owner added through addObjectField is left out, while label,
        // added through addField, still prints as null. Arrays print by their content.
        helper.flag = true;
        assertEquals("Rule{label=null, minutes=30, blocked=true, days=[1, 2]}", helper.toString());
    }
}
