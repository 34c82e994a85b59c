/*
 * Exercises ChannelAdapter under Robolectric, where the constructor argument picks the role: code
 * record getters, Flutter channels, text input, a Binder call, engine lookup, a versioned cache,
 * coroutine and task bridges, camera feature groups, back events, menus and the auth user host
 * API. Each test wraps a collaborator and checks the adapter's result or what reached the
 * collaborator; block and await let the coroutine cases run synchronously.
 */
package app.bridge;

import static java.util.Arrays.asList;
import static java.util.Collections.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.window.BackEvent;
import app.appui.ActivityWindowHost;
import app.camerafeature.FeatureOption;
import app.cameracore.CameraInfoCore;
import app.codec.StandardCodec;
import app.collect.CodeRecord;
import app.concurrent.ResultCompleter;
import app.featuregroup.*;
import app.featurekind.FeatureKind;
import app.firebasecore.AppLookup;
import app.flow.StreamCollector;
import app.sessionconfig.SessionRequest;
import app.store.*;
import app.textinput.EditState;
import app.textinput.InputConfig;
import com.google.android.gms.tasks.*;
import channels.MessageChannel;
import com.android.internal.policy.PhoneWindow;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import components.ComponentContainer;
import crypto.EngineFactory;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.*;
import io.flutter.plugins.firebase.auth.FirebaseAuthCodec;
import app.authuser.AuthAccount;
import app.usecase.PreviewCase;
import app.util.Consumer;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.CancellationException;
import java.security.*;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import menu.MenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import request.ParcelClient;
import results.Codecs;
import service.ServiceClient;
import widget.PlaceDetails;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    static final StandardCodec CODEC = StandardCodec.INSTANCE;
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void barcodeGetters() {
        CodeRecord code = new CodeRecord();
        // The bounding box spans the extremes of the corners: x from 1 to 7 and y from 3 to 9 give
        // Rect(1, 3, 7, 9).
        code.corners = new Point[] {new Point(4, 9), new Point(1, 3), new Point(7, 5)};
        code.detail = new CodeRecord.Detail();
        code.detail.number = "D-1";
        code.userInfo = new CodeRecord.UserInfo();
        // The null entry is dropped, so the list in fourth has one element, while first comes back
        // null and sixth as an empty list.
        code.userInfo.numbers = new CodeRecord.Typed[] {null, new CodeRecord.Typed()};
        code.metadata = new CodeRecord.Metadata();
        ChannelAdapter barcode = new ChannelAdapter(code);
        assertEquals(new Rect(1, 3, 7, 9), barcode.getBoundingBox());
        assertEquals("D-1", barcode.getDetailRecord().licenseNumber);
        PlaceDetails user = barcode.getUserInfo();
        assertEquals(asList(null, 1, emptyList()), asList(user.first, ((List<?>) user.fourth).size(), user.sixth));
        assertNull(barcode.getMetadata().sixth);
        code.corners = null;
        assertNull(barcode.getBoundingBox());
    }

    @Test
    public void systemAndBackGesturePorts() {
        FlutterJNI jni = new FlutterJNI();
        ((MessageChannel) new ChannelAdapter(jni, 12).delegate).send(singletonMap("type", "memoryPressure"), null);
        assertEquals("{\"type\":\"memoryPressure\"}", Codecs.STRING.decode(jni.received.get("flutter/system").get(0)));
        // Building with 0 registers a flutter/backgesture handler; startBackGesture with a null
        // argument must answer with a single-element list holding null.
        new ChannelAdapter(jni, 0);
        jni.dispatchPlatformMessage("flutter/backgesture", CODEC.encode(asList("startBackGesture", null)),
                r -> assertEquals(singletonList(null), CODEC.decode(r)));
    }

    @Implements(InputMethodManager.class)
    public static class CountingImm extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    @Test
    @Config(shadows = CountingImm.class, qualifiers = "xhdpi")
    public void textInput() {
        // The xhdpi qualifier gives a density of 2, which the size and transform check below
        // depends on.
        TextInputPlugin plugin = new TextInputPlugin(new View(context));
        ChannelAdapter input = new ChannelAdapter(plugin);
        input.attachClient(3, new InputConfig(new InputConfig.Extras(new EditState("hello", 1, 4))));
        assertEquals("hello", plugin.editable.toString());
        // Across this identical state and the changed text below, the input is restarted once.
        input.applyEditingState(new EditState("hello", 1, 4));
        input.applyEditingState(new EditState("xhello", 2, 5));
        assertEquals(1, CountingImm.restarts);
        // Changing only the selection end still restarts the input, bringing the count to 2.
        input.applyEditingState(new EditState("hello", 1, 3));
        assertEquals(2, CountingImm.restarts);
        // The matrix is column-major with translation 5.2 and 6, so the 10 by 20 box spans x 5.2
        // to 15.2 and y 6 to 26; times density 2 that is 10.4 to 30.4 and 12 to 52, rounded
        // outward to Rect(10, 12, 31, 52).
        input.setEditableSizeAndTransform(10, 20, new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 5.2, 6, 0, 1});
        assertEquals(new Rect(10, 12, 31, 52), plugin.lastClientRect);
        // A platform view client with true restarts the input again; with false the target type
        // becomes the physical-display platform view.
        input.setPlatformViewClient(7, true);
        assertEquals(3, CountingImm.restarts);
        input.setPlatformViewClient(8, false);
        assertEquals(InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW, plugin.inputTarget.type);
    }

    @Test
    public void remoteCall() throws Exception {
        // Acts as the service end: it checks the interface token, callback binder, transaction
        // code 3, the int 1 and the bundle entry, then calls the callback with a parcel holding 0.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("svc");
                IBinder callback = data.readStrongBinder();
                assertEquals(asList(3, 1, "v"), asList(code, data.readInt(), data.readBundle().getString("k")));
                Parcel result = Parcel.obtain();
                result.writeInt(0);
                callback.transact(1, result, null, 0);
                reply.writeNoException();
                return true;
            }
        };
        ServiceClient client = new ServiceClient("svc");
        client.onConnected(service, null);
        Bundle values = new Bundle();
        values.putString("k", "v");
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The task must already be successful when accept returns, with no waiting.
        new ChannelAdapter(new ParcelClient(values)).accept(client, source);
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void engineFromFirstWorkingProviderElseDefault() {
        // The factory must receive the provider registered under this name; the finally block
        // removes it so other tests see the usual provider list.
        Provider gms = new Provider("GmsCore_OpenSSL", "1", "test") {};
        Security.addProvider(gms);
        try {
            assertEquals("AES@" + gms, new ChannelAdapter((EngineFactory) (name, p) -> name + "@" + p).createEngine("AES"));
            // This factory throws for any non-null provider, so createEngine must fall back to a
            // call with a null provider and return that result.
            assertEquals("default", new ChannelAdapter((EngineFactory) (name, p) -> {
                if (p != null) throw new IllegalStateException();
                return "default";
            }).createEngine("AES"));
        } finally {
            Security.removeProvider(gms.getName());
        }
    }

    @Test
    public void cacheTakesOnlyNewerStates() {
        ChannelAdapter cache = new ChannelAdapter(23);
        CacheState v2 = new LoadedState("a", 2), failure = new ReadFailure(new IOException(), 3), v1 = new LoadedState("b", 1);
        CacheState closed = new ClosedState(null);
        // Each pair is a candidate and the state the cache must hold afterward: a second version 2
        // is rejected, a failure at 3 replaces it, version 1 is then accepted, and once closed
        // even version 9 is refused.
        CacheState[][] steps = {{v2, v2}, {new LoadedState("c", 2), v2}, {failure, failure}, {v1, v1}, {closed, closed},
                {new LoadedState("d", 9), closed}};
        for (CacheState[] step : steps) {
            cache.addCandidate(step[0]);
            assertSame(step[1], cache.getCachedState());
        }
    }

    static Object block(Function2 body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    static Object await(Task<?> task) throws InterruptedException {
        // Suspends until ChannelAdapter.onComplete resumes the continuation with the task's
        // result, its exception or a cancellation.
        return block((s, k) -> CancellableContinuationKt.suspendCancellableCoroutine(c -> {
            new ChannelAdapter(c).onComplete((Task<Object>) task);
            return Unit.INSTANCE;
        }, (Continuation) k));
    }

    @Test
    public void flowsTasksAndFutures() throws Exception {
        List<Object> got = new ArrayList<>();
        StreamCollector[] used = new StreamCollector[1];
        // The flow emits x to the collector it receives and keeps that collector in used for the
        // check that follows.
        ChannelAdapter flow = new ChannelAdapter((Function2) (c, k) -> (used[0] = (StreamCollector) c).emit("x", (Continuation) k));
        block((s, k) -> flow.collect((v, k2) -> got.add(v), (Continuation) k));
        // Emitting through the kept collector after collection has ended must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> block((s, k) -> used[0].emit("late", (Continuation) k)));
        assertEquals("r", await(Tasks.forResult("r")));
        assertEquals("x", assertThrows(IOException.class, () -> await(Tasks.forException(new IOException("x")))).getMessage());
        assertThrows(CancellationException.class, () -> await(Tasks.forCanceled()));
        ResultCompleter done = new ResultCompleter();
        new ChannelAdapter(done).onSuccess("v");
        assertEquals("v", done.future.get());
        new ChannelAdapter((Consumer) got::add).onNewData("d");
        assertEquals(asList("x", "d"), got);
    }

    @Test
    public void cameraFeatureGroups() {
        FeatureOption hdr = new FeatureOption(FeatureKind.DYNAMIC_RANGE, "HLG"), fps = new FeatureOption(FeatureKind.FPS_RANGE, 60),
                jpegR = new FeatureOption(FeatureKind.IMAGE_FORMAT, "JPEG_R");
        List<?> preview = singletonList(new PreviewCase());
        CameraInfoCore camera = new CameraInfoCore();
        // The camera supports two combinations: HLG alone, or 60 fps together with JPEG_R.
        camera.combinations.add(singleton(hdr));
        camera.combinations.add(new HashSet<>(asList(fps, jpegR)));
        ChannelAdapter resolver = new ChannelAdapter(camera);
        SessionRequest request = new SessionRequest(emptySet(), preview);
        // HDR has priority and no combination pairs it with fps, so fps is dropped and the group
        // holds HDR alone.
        ResolutionResult neverTogether = resolver.resolveByPriority(request, new ArrayList<>(asList(hdr, fps)), 0, emptyList());
        // Although fps and JPEG_R are supported together, the request has only a preview use case,
        // and the result must hold fps alone.
        ResolutionResult noStillCapture = resolver.resolveByPriority(request, new ArrayList<>(asList(jpegR, fps)), 0, emptyList());
        assertEquals(singleton(hdr), ((ResolvedGroup) neverTogether).group.features);
        assertEquals(singleton(fps), ((ResolvedGroup) noStillCapture).group.features);
        request = new SessionRequest(singleton(new FeatureOption(FeatureKind.VIDEO_STABILIZATION, true)), preview);
        // A required stabilization feature that no combination offers yields the UnresolvedGroup
        // instance.
        assertSame(UnresolvedGroup.INSTANCE, resolver.resolveByPriority(request, new ArrayList<>(), 0, emptyList()));
    }

    @Test
    public void backEventAndMenus() {
        Map<String, Object> map = ChannelAdapter.backEventToMap(new BackEvent(10f, 20f, 0.5f, BackEvent.EDGE_RIGHT));
        // The touch offset becomes a two-item list, progress stays a float, and EDGE_RIGHT is sent
        // as 1; a NaN coordinate leaves touchOffset null.
        assertEquals(asList(asList(10f, 20f), 0.5f, 1), asList(map.get("touchOffset"), map.get("progress"), map.get("swipeEdge")));
        assertNull(ChannelAdapter.backEventToMap(new BackEvent(Float.NaN, 1f, 0f, 0)).get("touchOffset"));
        Window window = new PhoneWindow(context);
        List<String> calls = new ArrayList<>();
        // The proxy records each callback's method name joined with its first argument and returns
        // true from calls.add for every call.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.class.getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> calls.add(method.getName() + args[0])));
        MenuModel menu = new MenuModel(context);
        ChannelAdapter presenter = new ChannelAdapter(new ActivityWindowHost(window));
        assertTrue(presenter.onOpenSubMenu(menu));
        presenter.onCloseMenu(menu, true);
        // Opening and closing the submenu both reach the window callback with feature id 108.
        assertEquals(asList("onMenuOpened108", "onPanelClosed108"), calls);
    }

    Object userCall(FlutterJNI jni, String call, Object argument) {
        Object[] out = {null};
        // The arguments are the app name and tenant pair followed by the call's own argument; the
        // decoded reply lands in out, which stays null if no reply arrives before dispatch
        // returns.
        jni.dispatchPlatformMessage("dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi." + call,
                FirebaseAuthCodec.INSTANCE.encode(asList(asList("[DEFAULT]", "t1"), argument)), r -> out[0] = FirebaseAuthCodec.INSTANCE.decode(r));
        return out[0];
    }

    @Test
    public void userCallsRunOnTheSignedInUser() {
        ComponentContainer components = new ComponentContainer();
        // The container hands back this auth instance, and the app is registered under [DEFAULT]
        // so the host API can find it.
        FirebaseAuth auth = new FirebaseAuth(new FirebaseApp(null, components), null, null, null, null, null);
        components.instances.put(FirebaseAuth.class, auth);
        AppLookup.apps.put("[DEFAULT]", auth.app);
        FlutterJNI jni = new FlutterJNI();
        ChannelAdapter.setUpUserHostApi(jni, new ChannelAdapter());
        // With no signed-in user, the reply is an error list of code, message and null details.
        assertEquals(asList("no-current-user", "No user currently signed in.", null), userCall(jni, "reload", null));
        auth.currentUser = new AuthAccount();
        auth.currentUser.uid = "u1";
        auth.currentUser.emailVerified = true;
        // Once a user is set, updateEmail replies with a one-element list holding the user's
        // fields, with uid and the new email first and an empty provider list last.
        assertEquals(singletonList(asList("u1", "a@b.c", null, null, null, false, emptyList())), userCall(jni, "updateEmail", "a@b.c"));
        // Linking a credential adds its provider id to that last field; unlinking a provider never
        // linked gives an unknown error, and the tenant from the first argument ends up on the
        // auth instance.
        assertEquals(asList("u1", "a@b.c", null, null, null, false, asList("google.com")),
                ((List) userCall(jni, "linkWithCredential", Map.of("providerId", "google.com"))).get(0));
        assertEquals(asList("unknown", "User was not linked to an account with the given provider.", null), userCall(jni, "unlink", "phone"));
        assertEquals("t1", auth.tenantId);
    }
}
