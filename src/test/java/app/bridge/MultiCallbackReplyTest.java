package app.bridge;

import static org.junit.Assert.*;

import auth.SignInResult;
import channels.ErrorReporter;
import com.google.android.gms.tasks.Tasks;
import events.Event;
import events.EventSink;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.auth.n0_2;
import io.flutter.plugins.firebase.auth.r_2;
import io.flutter.plugins.localauth.c_2;
import io.flutter.plugins.localauth.f_2;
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
    final io.flutter.plugins.firebase.auth.u0_2 codec = io.flutter.plugins.firebase.auth.u0_2.d;

    @Test
    public void localAuthRepliesAtMostOnce() {
        c_2 plugin = new c_2();
        plugin.c.set(true);
        MultiCallback callback = new MultiCallback(0, plugin, new n0_2() {
            public void a(Object value) { got.add(value); }
            public void b(Exception error) { got.add(error); }
        });
        callback.completeAuth(f_2.SUCCESS);
        callback.completeAuth(f_2.FAILURE);
        assertEquals(List.of(f_2.SUCCESS), got);
    }

    @Test
    public void authResultGoesToPigeonReply() {
        r_2 reply = new r_2(new ChannelMessage(codec, (Messenger.Reply) b -> got.add(codec.decode(b))));
        new MultiCallback(11, reply, new SignInResult("u1", true)).onComplete(Tasks.forResult(null));
        new MultiCallback(11, reply, null).onComplete(Tasks.forException(new Exception("bad")));
        assertEquals(List.of(List.of(List.of("u1", true)), Arrays.asList("unknown", "bad", null)), got);
    }

    @Test
    public void firestoreErrorIsSentThenStreamCancelled() {
        FlutterJNI jni = new FlutterJNI();
        CancellableStream stream = new CancellableStream();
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
        new MultiCallback(0, sink, sink).dispatch(event);
        assertEquals(List.of(event, event), got);
    }
}
