/*
 * Runs several PluginBridge roles and nearby Flutter and Android adapters under Robolectric.
 * Channel tests go through FlutterJNI.dispatchPlatformMessage, whose reply is decoded with the
 * request's codec, so decoded replies can be compared directly. The other tests build PluginBridge
 * over different objects and check one outcome for each: parcel payloads give barcode values with
 * null for missing parts, and a remote service call completes its task when the callback binder
 * fires. Toolbar menus reach fragments, and a mapper, typed entries and an upstream flow produce
 * values. Capture-session failures move the session state depending on the state and exception
 * type.
 */
package platform.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.location.Location;
import android.os.*;
import android.view.*;
import android.view.accessibility.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import app.bridge.*;
import app.bridge.ChannelAdapter;
import app.codec.StandardCodec;
import app.collect.*;
import app.plugin.bridge.PlatformBridge;
import barcode.IdLabel;
import channels.MessageChannel;
import com.google.android.gms.internal.firebase_auth_api.UpstreamFlow;
import com.google.android.gms.tasks.TaskCompletionSource;
import cursor.CursorController;
import function.Mapper;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.*;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlinx.coroutines.flow.*;
import location.ParcelHelper;
import fragment.*;
import messaging.JsonCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.ChannelMessage;
import request.ParcelClient;
import results.Codecs;
import service.*;
import support.CaptureSession;
import support.CaptureSession.State;
import widget.PlaceDetails;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final FlutterJNI jni = new FlutterJNI();

    /**
     * Encodes the message, dispatches it on the channel and returns the decoded reply. The array
     * starts as the string "no reply", so a handler that never replies can be told apart from a
     * null reply.
     */
    private Object send(String channel, Codecs codec, Object message) {
        Object[] out = {"no reply"};
        jni.dispatchPlatformMessage(channel, codec.encode(message), r -> out[0] = r == null ? null : codec.decode(r));
        return out[0];
    }

    private Object call(String channel, String method, Object args) {
        // A method call is a two-element list of method name and arguments, encoded with
        // StandardCodec.
        return send(channel, StandardCodec.INSTANCE, Arrays.asList(method, args));
    }

    @Test
    public void barcodeValuesAreCopiedAndMissingPartsGiveNull() {
        // The phones array starts with null; the result holds one phone, labelled 555. The null
        // arrays that follow come back as empty lists.
        var person = new ParcelPayload(new ParcelInfo("Dr", "Ann", "B", "L", "Jr", "x", "y"), "Co", "CEO",
                new ParcelItem[] {null, new ParcelItem(2, "555")}, null, null, null);
        var code = new PluginBridge(new ParcelRoot(new byte[] {1}, "raw", "d", 256, 7,
                new Point[] {new Point(2, 5), new Point(7, 1)}, new ParcelPoint(1.5, 2.5), new StringPair("5", "hi"),
                new ParcelUrl("t", "u"), new ParcelAnchor("net", "pw", 2), new ParcelEntry(1, "a@b", "S", "B"),
                new ParcelItem(3, "123"), new ParcelLocation("e", "d", "l", "o", "s", new ParcelLink("2024"), null),
                person, new ParcelDetail("DL", "A", "M", "L", "F", "s", "c", "st", "z", "N1", "i", "e", "b", "US")), 0);
        PlaceDetails event = code.getPlaceInfo(), contact = code.getDetails();
        // The corner points (2,5) and (7,1) give a Rect from the smallest to the largest x and y:
        // left 2, top 1, right 7, bottom 5.
        assertEquals(Arrays.asList("raw", 256, 7, new Rect(2, 1, 7, 5), 2.5, "hi", 6, "pw", "a@b", "123", "N1", "2024",
                null, "Ann", "555", 1, 0, 0, 0), Arrays.asList(code.getLabel(), code.getFormat(), code.getWeight(),
                code.getBoundingRect(), code.getRange().y, code.getBounds().second, code.getUrl().kind, code.getAnchor().value,
                code.getEntryInfo().name, code.getItemInfo().label, code.getDetailedInfo().licenseNumber,
                ((PlatformBridge) event.sixth).target, event.seventh, ((PlaceDetails) contact.first).second,
                ((List<IdLabel>) contact.fourth).get(0).label, ((List) contact.fourth).size(),
                ((List) contact.fifth).size(), ((List) contact.sixth).size(), ((List) contact.seventh).size()));

        // With every nested part null, each getter returns null rather than throwing.
        var no = new PluginBridge(new ParcelRoot(null, null, null, 0, 0, null, null, null, null, null, null, null, null,
                null, null), 0);
        assertEquals(Collections.nCopies(10, null), Arrays.asList(no.getBoundingRect(), no.getRange(), no.getBounds(),
                no.getUrl(), no.getAnchor(), no.getEntryInfo(), no.getItemInfo(), no.getPlaceInfo(), no.getDetails(),
                no.getDetailedInfo()));
    }

    @Test
    public void channelCallsReachTheirHandlers() throws Exception {
        var view = new View(ctx);
        // The delegate is set before any message is sent on the channel.
        new ChannelAdapter(jni, 9).delegate = new CursorController(view);
        assertEquals(List.of(true), call("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click")));
        // The click kind sets the view's pointer icon to TYPE_HAND.
        assertEquals(PointerIcon.TYPE_HAND, view.getPointerIcon().getType());

        // Set before the platform views calls, so isSurfaceControlEnabled answers true.
        jni.surfaceControlEnabled = true;
        new ChannelAdapter(jni, 10).delegate = new PluginBridge(new PlatformViewsController(ctx, jni), 0);
        // dispose replies with a single null; resize with null arguments gets a null reply.
        assertEquals(Collections.singletonList(null), call("flutter/platform_views_2", "dispose", Map.of("id", 5)));
        assertEquals(List.of(true), call("flutter/platform_views_2", "isSurfaceControlEnabled", null));
        assertNull(call("flutter/platform_views_2", "resize", null));

        new ChannelAdapter(jni, 11).delegate = new ChannelMessage(ctx.getSystemService(InputMethodManager.class), view);
        // The scribe channel uses JSON: the method field names the call, and the reply is a JSON
        // array.
        assertEquals("[false]", send("flutter/scribe", JsonCodec.INSTANCE,
                new JSONObject().put("method", "Scribe.isFeatureAvailable")).toString());

        new PluginBridge(jni);
        // Constructing PluginBridge with only the jni registers a handler under
        // flutter/spellcheck.
        assertTrue(jni.handlers.containsKey("flutter/spellcheck"));

        var sent = new ArrayList<AccessibilityEvent>();
        // The parent captures accessibility events instead of passing them up, so the test can
        // read their types and text.
        FrameLayout parent = new FrameLayout(ctx) {
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent e) { return sent.add(e); }
        };
        var root = new View(ctx);
        parent.addView(root);
        // Accessibility is switched on in the shadow manager before any message arrives.
        shadowOf(ctx.getSystemService(AccessibilityManager.class)).setEnabled(true);
        var channel = new ParseState(ParseMode.Set);
        channel.payload = new AccessibilityMessageHandler(new AccessibilityBridge(root));
        Codecs codec = StandardCodec.INSTANCE;
        // The channel's handler is a PluginBridge over the ParseState whose payload handles
        // accessibility messages.
        new MessageChannel(jni, "flutter/accessibility", codec, null).setMessageHandler(new PluginBridge(channel, 0));

        // A tap on node 3 yields a TYPE_VIEW_CLICKED event and a null reply; announce yields an
        // event whose text is the message.
        assertNull(send("flutter/accessibility", codec, Map.of("type", "tap", "nodeId", 3)));
        send("flutter/accessibility", codec, Map.of("type", "announce", "data", Map.of("message", "hi")));
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, sent.get(0).getEventType());
        assertEquals("[hi]", sent.get(1).getText().toString());
    }

    @Test
    public void remoteCallWritesTheRequestAndTheCallbackCompletesTheTask() throws Exception {
        IBinder[] callback = {null};
        Bundle[] request = {null};
        var client = new ServiceClient("svc");
        // The binder records the callback binder and, when the code is 1 and the presence flag is
        // 1, the request bundle.
        client.onConnected(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                callback[0] = data.readStrongBinder();
                request[0] = data.readInt() == 1 && code == 1 ? data.readBundle(getClass().getClassLoader()) : null;
                return true;
            }
        }, null);
        var values = new Bundle();
        values.putString("k", "v");
        var source = new TaskCompletionSource();
        // accept writes the ParcelClient bundle into the request and passes a callback binder; the
        // task stays pending until that callback is invoked.
        new PluginBridge(new ParcelConfig(), new ParcelClient(values)).accept(client, source);
        assertEquals("v", request[0].getString("k"));

        var answer = Parcel.obtain();
        ParcelHelper.writeTyped(answer, new Location("gps"));
        // Invoking the callback with a parcel that holds a Location completes the task with that
        // Location.
        callback[0].transact(1, answer, null, 0);
        assertEquals("gps", ((Location) source.getTask().getResult()).getProvider());
    }

    @Test
    public void menuFutureFlowAndSessionRoles() throws Exception {
        var toolbar = new Toolbar(ctx);
        var menu = new PluginBridge(toolbar.a, 0);
        // With no listeners set on the menu view, item selection returns false.
        assertFalse(menu.onMenuItemSelected(null, null));
        toolbar.a.u0 = new CursorController(toolbar);
        toolbar.a.p0 = new PlatformBridge(toolbar, 0);
        boolean[] prepared = {false};
        var fragments = new FragmentCoordinator();
        fragments.store.active.put("f", new UiFragment() {
            public void onPrepareOptionsMenu() { prepared[0] = true; }
            public boolean onOptionsItemSelected() { return true; }
        });
        // Only the second forwarder has an active fragment, and that fragment's
        // onOptionsItemSelected returns true, which selection then reports.
        toolbar.B0.b.addAll(List.of(new MenuForwarder(new FragmentCoordinator()), new MenuForwarder(fragments)));
        assertTrue(menu.onMenuItemSelected(null, null));
        // A menu mode change leads the menu host to prepare menus, which reaches the fragment's
        // onPrepareOptionsMenu.
        menu.onMenuModeChange(null);
        assertTrue(prepared[0]);

        var info = new ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_INPUT_METHOD).build();
        // toString wraps the platform ContentInfo's own string in ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{" + info + "}", new PluginBridge(info).toString());

        assertEquals("a!", new PluginBridge((Mapper) x -> x + "!", 0).apply("a").get());
        // The entries become a map from each class to its value.
        assertEquals(Map.of(String.class, "a", Integer.class, 1),
                new PluginBridge(Set.of(new ChannelEntry(String.class, "a"), new ChannelEntry(Integer.class, 1))).get());

        var seen = new ArrayList<>();
        // ArrayList.add always returns true, so the collector always returns Unit, meaning each
        // emit completes without suspending.
        FlowCollector collector = (value, k) -> seen.add(value) ? Unit.INSTANCE : null;
        Continuation<Object> done = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) {}
        };
        // collect runs the two-element flow to the end, returns Unit and hands 1 and then 2 to the
        // collector.
        assertSame(Unit.INSTANCE, new PluginBridge(new UpstreamFlow(FlowKt.flowOf(1, 2)), 0).collect(collector, done));
        assertEquals(List.of(1, 2), seen);

        var session = new CaptureSession();
        var failure = new PluginBridge(session, 0);
        // A failure while OPENED releases the closer and keeps the state. A CancellationException
        // while OPENING changes nothing, and any other failure while OPENING moves the state to
        // RELEASED.
        session.state = State.OPENED;
        failure.onFailure(new RuntimeException());
        assertTrue(session.closer.released && session.state == State.OPENED);
        session.state = State.OPENING;
        failure.onFailure(new CancellationException());
        assertEquals(State.OPENING, session.state);
        failure.onFailure(new RuntimeException());
        assertEquals(State.RELEASED, session.state);
    }
}
