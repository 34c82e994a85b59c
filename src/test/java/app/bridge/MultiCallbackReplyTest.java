/*
 * Verifies how MultiCallback replies reach plugin channels. Local auth must deliver only one
 * result, sign-in results and failures are encoded for a Pigeon reply, a Firestore error is sent
 * on the event channel before its stream is cancelled, and an event is forwarded to two sinks.
 * Every reply is collected in the shared got list, with channel bytes decoded by the auth codec.
 */
package app.bridge;

import static org.junit.Assert.*;

import auth.SignInResult;
import channels.ErrorReporter;
import com.google.android.gms.tasks.Tasks;
import events.Event;
import events.EventSink;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.auth.FirebaseAuthCodec;
import io.flutter.plugins.firebase.auth.PigeonResult;
import io.flutter.plugins.firebase.auth.PigeonReply;
import io.flutter.plugins.localauth.LocalAuthPlugin;
import io.flutter.plugins.localauth.AuthResult;
import messaging.Messenger;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.ChannelMessage;
import sink.CancellableStream;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackReplyTest {
    final List<Object> got = new ArrayList<>();
    final FirebaseAuthCodec codec = FirebaseAuthCodec.INSTANCE;

    @Test
    public void localAuthRepliesAtMostOnce() {
        LocalAuthPlugin plugin = new LocalAuthPlugin();
        // With the in-progress flag set, only the first completion reaches the result, and the
        // second is dropped.
        plugin.authInProgress.set(true);
        MultiCallback callback = new MultiCallback(0, plugin, new PigeonResult() {
            public void success(Object value) { got.add(value); }
            public void error(Exception error) { got.add(error); }
        });
        callback.completeAuth(AuthResult.SUCCESS);
        callback.completeAuth(AuthResult.FAILURE);
        assertEquals(List.of(AuthResult.SUCCESS), got);
    }

    @Test
    public void authResultGoesToPigeonReply() {
        PigeonReply reply = new PigeonReply(new ChannelMessage(codec, (Messenger.Reply) b -> got.add(codec.decode(b))));
        new MultiCallback(11, reply, new SignInResult("u1", true)).onComplete(Tasks.forResult(null));
        new MultiCallback(11, reply, null).onComplete(Tasks.forException(new Exception("bad")));
        // A success arrives wrapped in a one-element list holding the result's fields. A failure
        // arrives as the code "unknown", the exception message and null details.
        assertEquals(List.of(List.of(List.of("u1", true)), Arrays.asList("unknown", "bad", null)), got);
    }

    @Test
    public void firestoreErrorIsSentThenStreamCancelled() {
        FlutterJNI jni = new FlutterJNI();
        CancellableStream stream = new CancellableStream();
        // The registration records how many messages the channel holds when the stream is
        // cancelled. The expected 1 shows the error was sent before cancellation.
        stream.registration = () -> got.add(jni.received.get("events").size());
        new MultiCallback(0, stream, new ErrorReporter(jni, "events", codec)).onFailure(new Exception("denied"));
        assertEquals(List.of(1), got);
        Map<String, String> details = Map.of("code", "unknown", "message", "denied");
        assertEquals(List.of("firebase_firestore", "denied", details), codec.decode(jni.received.get("events").get(0)));
    }

    @Test
    public void eventGoesToBothSinks() {
        EventSink sink = new EventSink() {
            public void dispatch(Event event) { got.add(event); }
        };
        Event event = new Event();
        // The same sink is given as both targets, so one dispatch records the event twice.
        new MultiCallback(0, sink, sink).dispatch(event);
        assertEquals(List.of(event, event), got);
    }
}
