package app.plugin.bridge;

import static java.util.Arrays.asList;
import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.os.*;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.widget.Toolbar;
import app.bridge.CallChannel;
import app.codec.StandardCodec;
import app.collect.AppContextHolder;
import app.concurrent.ResultCompleter;
import app.util.Supplier;
import auth.EnrollmentSecret;
import backend.ContextFactory;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.*;
import common.TelemetryRecord;
import crypto.EngineFactory;
import fragment.*;
import functions.CompleterFunction;
import futures.ListenableFuture;
import host.PlatformDelegate;
import io.flutter.embedding.engine.FlutterJNI;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import messaging.JsonCodec;
import messaging.Messenger;
import modules.ContextModule;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.*;
import processtext.TextProcessor;
import results.Codecs;
import service.ServiceClient;
import widget.OverflowPresenter;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest {
    final FlutterJNI jni = new FlutterJNI();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Context app = RuntimeEnvironment.getApplication();

    String[] out;

    String call(String channel, String method, Object args) throws JSONException {
        Codecs codec = channel.endsWith("text") ? StandardCodec.INSTANCE : JsonCodec.INSTANCE;
        Object message = codec == JsonCodec.INSTANCE ? new JSONObject().put("method", method).put("args", args) : asList(method, args);
        String[] out = this.out = new String[] {"none"};
        jni.dispatchPlatformMessage(channel, codec.encode(message), reply -> out[0] = String.valueOf(codec.decode(reply)));
        return out[0];
    }

    @Test
    public void platformChannelsAnswerThroughTheEngine() throws Exception {
        u9_2 channel = new u9_2();
        channel.c_3 = new PlatformDelegate(new SystemPlugin(activity, null, jni), 10);
        new CallChannel(jni, "flutter/platform", JsonCodec.INSTANCE).setCallHandler(new PlatformBridge(channel, 10));
        String p = "flutter/platform";
        assertEquals("[null]", call(p, "Clipboard.setData", new JSONObject().put("text", "hi")));
        assertEquals("[{\"text\":\"hi\"}]", call(p, "Clipboard.getData", "text/plain"));
        assertEquals("[{\"value\":true}]", call(p, "Clipboard.hasStrings", null));
        call(p, "SystemChrome.setPreferredOrientations", new JSONArray(asList("DeviceOrientation.landscapeLeft", "DeviceOrientation.portraitUp")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        call(p, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        call(p, "SystemChrome.setSystemUIOverlayStyle", new JSONObject().put("statusBarIconBrightness", "Brightness.dark"));
        assertEquals(5894 | 8192, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals("[\"error\",\"No such HapticFeedbackType: x\",null]", call(p, "HapticFeedback.vibrate", "x"));
        assertEquals("[null]", call(p, "SystemSound.play", "SystemSoundType.click"));
        call(p, "Share.invoke", "text");
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        call(p, "SystemNavigator.pop", null);
        assertTrue(activity.isFinishing());
        assertEquals("null", call(p, "Unknown.method", null));
        u9_2 holder = new u9_2();
        holder.c_3 = new TextProcessor(activity);
        new CallChannel(jni, "flutter/processtext", StandardCodec.INSTANCE).setCallHandler(new PlatformBridge(holder, 11));
        assertEquals("[{}]", call("flutter/processtext", "ProcessText.queryTextActions", null));
        assertEquals("[error, Text processing activity not found, null]",
                call("flutter/processtext", "ProcessText.processTextAction", asList("a.B", "t", false)));
        ComponentName upper = new ComponentName(activity, "a.Upper");
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(upper);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PROCESS_TEXT);
        filter.addDataType("text/plain");
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(upper, filter);
        assertEquals("none", call("flutter/processtext", "ProcessText.processTextAction", asList("a.Upper", "t", false)));
        ((TextProcessor) holder.c_3).onActivityResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "T"));
        assertEquals("[T]", out[0]);
        new PlatformBridge((Messenger) jni);
        new PlatformBridge(jni);
        assertEquals("[{}]", call("flutter/keyboard", "getKeyboardState", null));
        assertEquals("[false]", call("flutter/sensitivecontent", "SensitiveContent.isSupported", null));
    }

    @Test
    public void signInAndMessagingStores() {
        SharedPreferences signIn = app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        signIn.edit().putString("defaultGoogleSignInAccount", "7").putString("googleSignInOptions:7", "not json").commit();
        PlatformBridge.getInstance(app).clearPreferences();
        assertTrue(signIn.getAll().isEmpty());
        AppContextHolder.appContext = app;
        SharedPreferences prefs = app.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        prefs.edit().putString("m1", "{\"to\":\"x\",\"data\":{\"k\":[1,{\"n\":null}]}}").putString("notification_ids", "m0,m1,m2,").commit();
        PlatformBridge store = PlatformBridge.getDefaultInstance();
        assertEquals("{message={data={k=[1, {n=null}]}, to=m1}}", store.getStoredMessage("m1").toString());
        store.removeNotificationId("m1");
        assertNull(store.getStoredMessage("m1"));
        assertEquals("m0,m2,", prefs.getString("notification_ids", null));
    }

    @Test
    public void telemetryCallAndEngineChoice() {
        int[] seen = new int[3];
        ServiceClient client = new ServiceClient("t.ILog");
        client.onConnected(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("t.ILog");
                seen[0] = code * 10 + flags;
                seen[1] = data.readInt();
                seen[2] = data.readInt();
                return true;
            }
        }, null);
        TaskCompletionSource source = new TaskCompletionSource();
        new PlatformBridge(new TelemetryRecord(5, 9L), 0).accept(client, source);
        assertArrayEquals(new int[] {11, 1, 5}, seen);
        assertTrue(source.getTask().isSuccessful());

        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "") {});
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") {});
        // Providers whose name starts with the algorithm fail.
        PlatformBridge policy = new PlatformBridge((EngineFactory) (t, p) -> {
            if (p.getName().startsWith(t)) throw new IllegalStateException(p.getName());
            return p;
        }, 0);
        assertEquals("AndroidOpenSSL", ((Provider) policy.createEngine("Gms")).getName());
        Exception e = assertThrows(GeneralSecurityException.class, () -> policy.createEngine(""));
        Security.removeProvider("GmsCore_OpenSSL");
        Security.removeProvider("AndroidOpenSSL");
        assertEquals("No good Provider found.", e.getMessage());
        assertEquals("GmsCore_OpenSSL", e.getCause().getMessage());
    }

    @Test
    public void menusPermissionsFuturesFlowsAndBuilders() throws Exception {
        List<Object> log = new ArrayList<>();
        FragmentCoordinator coordinator = new FragmentCoordinator();
        coordinator.store.active.put("f1", new UiFragment() {
            public void onPrepareOptionsMenu() { log.add("prepare"); }
            public void onRequestPermissionsResult(int code, String[] names, int[] grants) {
                log.add(code + Arrays.toString(names) + Arrays.toString(grants));
            }
        });
        Toolbar toolbar = new Toolbar(activity);
        toolbar.B0.b.add(new MenuForwarder(coordinator));
        PlatformBridge callback = new PlatformBridge(toolbar, 0);
        callback.onMenuModeChange(null);
        toolbar.a.o0 = new OverflowPresenter();
        toolbar.a.o0.popup = new PopupWindow(new View(activity), 9, 9);
        toolbar.a.o0.popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        callback.onMenuModeChange(null);
        coordinator.launchedFragments.add(new LaunchedFragment("f1", 7));
        Map<String, Boolean> grants = new LinkedHashMap<>(Map.of("CAMERA", true));
        grants.put("MIC", false);
        new PlatformBridge(coordinator, 0).onActivityResult(grants);
        new PlatformBridge(coordinator, 0).onActivityResult(grants);

        PlatformBridge auth = new PlatformBridge(null, 0);
        Task enrolled = (Task) auth.then(Tasks.forResult(new StartTotpMfaEnrollmentResponse("s", "KEY", 6, "SHA1", 30, 9L)));
        assertEquals("KEY", ((EnrollmentSecret) enrolled.getResult()).secretKey);
        Exception boom = new Exception();
        assertSame(boom, ((Task) auth.then(Tasks.forException(boom))).getException());
        assertThrows(IllegalArgumentException.class, () -> auth.then(Tasks.forResult(new EnrollmentResponse() {})));
        assertEquals(true, new PlatformBridge((CompleterFunction) c -> c.set(1), 0).attachCompleter(new ResultCompleter()));
        CountDownLatch latch = new CountDownLatch(1);
        new PlatformBridge(latch, 0).onComplete(null);
        assertEquals(0, latch.getCount());
        ListenableFuture listed = new ListenableFuture(), failed = new ListenableFuture(), timedOut = new ListenableFuture();
        new PlatformBridge(listed, 0).onSuccess(asList(1));
        new PlatformBridge(failed, 0).onFailure(new IllegalStateException());
        new PlatformBridge(timedOut, 0).onFailure(new TimeoutException());
        assertEquals(asList(1), listed.get());
        assertEquals(asList(), failed.get());
        assertTrue(timedOut.future.isCompletedExceptionally());
        FlowCollector into = (v, k) -> log.add(v);
        assertSame(Unit.INSTANCE, new PlatformBridge((Flow) (c, k) -> c.emit("a", k), 0).collect(into, null));
        assertSame(COROUTINE_SUSPENDED, new PlatformBridge((Flow) (c, k) -> COROUTINE_SUSPENDED, 0).collect(into, null));
        assertEquals(asList("prepare", "7[CAMERA, MIC][0, -1]", "a"), log);

        PlatformBridge spread = new PlatformBridge(4);
        spread.appendItem(0);
        spread.addAllItems(new Object[] {1});
        spread.addAllItems(asList(2).iterator());
        assertEquals(asList(0, 1, 2), spread.target);
        assertThrows(UnsupportedOperationException.class, () -> spread.addAllItems("x"));
        ProtoMessage headers = new ProtoMessage();
        headers.entries.addAll(asList("a", "1", "b"));
        assertEquals("a: 1\n", new PlatformBridge(headers).toString());
        assertEquals(app.getPackageName(), new PlatformBridge((Supplier) () -> app, 0).get());
        assertSame(app, ((ContextFactory) new PlatformBridge(new ContextModule(app), 21).get()).context);
    }
}
