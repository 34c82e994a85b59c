package app.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.UserManager;
import android.util.Size;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicOperationQueueTest {
    final List<Object> results = new ArrayList<>();
    final u_2 callbacks = new u_2() {
        public void i(m1_2 token, i1_2 user) { results.add(token); results.add(user); }
        public void a(Status status) { results.add(status.getStatusMessage()); }
    };
    final AuthBackend backend = new AuthBackend();
    final m3_2 service = new m3_2(backend);
    final m1_2 token = new m1_2("refresh", "id", 60L, "Bearer");

    static g1_2 users(i1_2... users) {
        g1_2 response = new g1_2();
        response.a.a.addAll(Arrays.asList(users));
        return response;
    }

    @Test
    public void setAccountInfoResponseUpdatesTheUser() {
        a7.j0_2 request = new a7.j0_2(1);
        request.d = "new@x";
        request.c = "New";
        request.Y.a.add("EMAIL");
        request.Y.a.add("delete_passkey");
        i1_2 user = new i1_2();
        user.b = "old@x";
        user.e = "photo";
        v1_2 response = new v1_2();
        response.c = "id2";
        new TopicOperationQueue(request, callbacks, null, user, token, service).e(response);
        assertNull(user.b);
        assertEquals("New", user.d);
        assertEquals("photo", user.e);
        assertSame(o4_2.e, user.m);
        assertTrue(((h1_2) user.f).a.isEmpty());
        assertSame(token, results.get(0)); // only one of the two tokens: the old token stays
        response.d = "refresh2";
        response.e = 30;
        new TopicOperationQueue(request, callbacks, null, user, token, service).e(response);
        m1_2 rebuilt = (m1_2) results.get(2);
        assertEquals(Arrays.asList("refresh2", "id2", 30L, "Bearer"), Arrays.asList(rebuilt.a, rebuilt.b, rebuilt.c, rebuilt.d));
    }

    @Test
    public void getAccountInfoFollowUpsUnlinkAndFail() {
        backend.providers.put("id", new ArrayList<>(Arrays.asList("google.com", "phone")));
        i1_2 user = new i1_2();
        d parent = new d(service, callbacks);
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).e(users(user));
        assertEquals(Arrays.asList("google.com"), ((h1_2) user.f).a);
        assertSame(user, results.get(1));
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).e(users());
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).zza_2("TOKEN_EXPIRED");
        backend.providers.clear();
        new TopicOperationQueue(new a7.j0_2(1), callbacks, parent, token, service).e(users(user));
        assertEquals(Arrays.asList("No users.", "TOKEN_EXPIRED", "USER_NOT_FOUND"), results.subList(2, 5));
        List<String> failures = new ArrayList<>();
        j0_2 listener = new j0_2() {
            public void e(c0_2 response) {}
            public void zza_2(String message) { failures.add(message); }
        };
        new TopicOperationQueue(new a7.j0_2(1), callbacks, listener, token, service).e(users());
        assertEquals(Arrays.asList("No users"), failures);
    }

    @Test
    public void requestHeadersAreSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        o6.t_2 components = new o6.t_2();
        components.instances.put(m6.i0_2.class, new m6.i0_2(() -> null, () -> new j7.d("agent", context, direct)));
        TopicOperationQueue headers = new TopicOperationQueue(context, new i6.h_2(new FirebaseOptions("1:2:android:3"), components), "23.0");
        headers.handler = "fr";
        HttpURLConnection first = (HttpURLConnection) new URL("http://localhost/").openConnection();
        headers.addRequestHeaders(first);
        assertEquals(context.getPackageName(), first.getRequestProperty("X-Android-Package"));
        assertEquals(Locale.getDefault().toLanguageTag(), first.getRequestProperty("Accept-Language"));
        assertEquals("Android/Fallback/23.0/FirebaseCore-Android", first.getRequestProperty("X-Client-Version"));
        assertEquals("fr", first.getRequestProperty("X-Firebase-Locale"));
        assertEquals("1:2:android:3", first.getRequestProperty("X-Firebase-GMPID"));
        assertEquals("YWdlbnQ=", first.getRequestProperty("X-Firebase-Client"));
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        HttpURLConnection second = (HttpURLConnection) new URL("http://localhost/").openConnection();
        headers.addRequestHeaders(second);
        assertNull(second.getRequestProperty("X-Firebase-Locale"));
        assertEquals("", second.getRequestProperty("X-Firebase-Client"));
    }

    @Test
    public void topicQueueIsRestored() {
        android.content.SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("q", Context.MODE_PRIVATE);
        preferences.edit().putString("topic_operation_queue", "S!a,,U!b,").commit();
        assertEquals(Arrays.asList("S!a", "U!b"), new ArrayList<>((ArrayDeque) TopicOperationQueue.fromPreferences(preferences, null).extra));
        preferences.edit().putString("topic_operation_queue", "S!a").commit();
        assertTrue(((ArrayDeque) TopicOperationQueue.fromPreferences(preferences, null).extra).isEmpty());
    }

    static crypto.proto.KeysetKey key(int id, crypto.proto.OutputPrefixType prefix, crypto.proto.KeyStatusType status) {
        return new crypto.proto.KeysetKey(new crypto.proto.KeyData("type", com.google.protobuf.m_2.b, 1), id, prefix, status);
    }

    @Test
    public void primitiveSetGroupsEntriesByPrefix() throws Exception {
        TopicOperationQueue set = new TopicOperationQueue(Object.class);
        set.addPrimitive("a", null, key(0x01020304, crypto.proto.OutputPrefixType.TINK, crypto.proto.KeyStatusType.ENABLED), true);
        set.addPrimitive("b", null, key(0x01020304, crypto.proto.OutputPrefixType.TINK, crypto.proto.KeyStatusType.ENABLED), false);
        set.addPrimitive("c", null, key(7, crypto.proto.OutputPrefixType.LEGACY, crypto.proto.KeyStatusType.ENABLED), false);
        set.addPrimitive("d", null, key(8, crypto.proto.OutputPrefixType.RAW, crypto.proto.KeyStatusType.ENABLED), false);
        Map byPrefix = (Map) set.store;
        List tink = (List) byPrefix.get(new crypto.primitives.Prefix(new byte[] {1, 1, 2, 3, 4}));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(((crypto.primitives.PrimitiveEntry) tink.get(0)).fullPrimitive, ((crypto.primitives.PrimitiveEntry) tink.get(1)).fullPrimitive));
        assertEquals(1, ((List) byPrefix.get(new crypto.primitives.Prefix(new byte[] {0, 0, 0, 0, 7}))).size());
        assertEquals(1, ((List) byPrefix.get(new crypto.primitives.Prefix(new byte[0]))).size());
        assertEquals(4, ((List) set.items).size());
        assertEquals("a", ((crypto.primitives.PrimitiveEntry) set.extra).fullPrimitive);
        assertThrows(GeneralSecurityException.class, () -> set.addPrimitive("e", null, key(9, crypto.proto.OutputPrefixType.TINK, crypto.proto.KeyStatusType.DISABLED), false));
        assertThrows(IllegalStateException.class, () -> set.addPrimitive("f", null, key(9, crypto.proto.OutputPrefixType.TINK, crypto.proto.KeyStatusType.ENABLED), true));
    }

    @Test
    public void parameterBuildersCheckTheirValues() throws Exception {
        TopicOperationQueue params = new TopicOperationQueue(16, 32, 20, crypto.aead.ParamOption.SHA1, null, 0);
        assertEquals("variant is not set", assertThrows(GeneralSecurityException.class, params::buildHmacParams).getMessage());
        params.handler = crypto.aead.ParamOption.TINK;
        assertSame(crypto.aead.ParamOption.SHA1, params.buildHmacParams().hashType);
        params.items = 21;
        assertThrows(GeneralSecurityException.class, params::buildHmacParams);
        TopicOperationQueue config = new TopicOperationQueue(null, Collections.emptyList(), null, 0, new camera.DynamicRange(1, 8), 0);
        assertEquals("Missing required properties: surface mirrorMode", assertThrows(IllegalStateException.class, config::build).getMessage());
        config.source = new camera.DeferrableSurface();
        config.items = 0;
        assertSame(config.source, config.build().surface);
    }

    @Test
    public void outputEdgeIsLinkedOnceAndChained() {
        List<Object> outputs = new ArrayList<>();
        TopicOperationQueue node = new TopicOperationQueue(new camera.CameraInternal(), new camera.CameraInternal(), new processing.DualSurfaceProcessorNode(outputs::add));
        processing.SurfaceEdge primary = new processing.SurfaceEdge(new processing.StreamSpec(new Size(640, 480)), true);
        processing.SurfaceEdge secondary = new processing.SurfaceEdge(new processing.StreamSpec(new Size(320, 240)), false);
        processing.SurfaceEdge output = new processing.SurfaceEdge(new processing.StreamSpec(new Size(640, 480)), false);
        processing.OutConfig config = new processing.OutConfig(34, new Rect(0, 0, 640, 480), 90, false);
        Map.Entry entry = new AbstractMap.SimpleEntry(new processing.DualOutConfig(config, config), output);
        camera.CameraInternal camera = (camera.CameraInternal) node.store;
        node.connectOutputEdge(camera, (camera.CameraInternal) node.items, primary, secondary, entry);
        assertTrue(output.hasConsumer);
        output.settableSurface.getSurface().set("surface");
        shadowOf(Looper.getMainLooper()).idle();
        processing.SurfaceOutput surface = (processing.SurfaceOutput) outputs.get(0);
        assertEquals(Arrays.asList("surface", 34, camera, null), Arrays.asList(surface.surface, surface.format, surface.primary.camera, surface.secondary.camera));
        assertThrows(IllegalStateException.class, () -> node.connectOutputEdge(camera, camera, primary, secondary, entry));
    }

    @Test
    public void smallRoles() {
        Map<Object, Object> changes = Collections.singletonMap(1, "change");
        String text = new TopicOperationQueue(null, changes, Collections.emptyMap(), Collections.emptyMap(), Collections.emptySet(), 11).toString();
        assertTrue(text, text.startsWith("RemoteEvent{snapshotVersion=null, targetChanges={1=change}, targetMismatches={}"));
        o6.r_2[] executors = {new o6.r_2(), new o6.r_2(), new o6.r_2(), new o6.r_2(), new o6.r_2()};
        o6.t_2 container = new o6.t_2();
        i6.h_2 app = new i6.h_2(new FirebaseOptions("app"), container);
        container.instances.put(i6.h_2.class, app);
        for (int i = 0; i < 5; i++) {
            container.instances.put(executors[i], (Executor) Runnable::run);
        }
        FirebaseAuth auth = (FirebaseAuth) new TopicOperationQueue(executors[0], executors[1], executors[2], executors[3], executors[4], 0).i(container);
        assertSame(app, auth.app);
        assertSame(container.instances.get(executors[4]), auth.uiExecutor);
        app.eventstore.EventStore store = new app.eventstore.EventStore();
        l3.i scheduler = () -> null;
        q3.a_2 defaultScheduler = (q3.a_2) new TopicOperationQueue((ea.a_2) () -> (Executor) Runnable::run, (ea.a_2) m3.e_2::new, (l3.i) () -> scheduler, (ea.a_2) () -> store, (ea.a_2) () -> store, 0).get();
        assertSame(scheduler, defaultScheduler.c);
        assertSame(store, defaultScheduler.e);
    }
}
