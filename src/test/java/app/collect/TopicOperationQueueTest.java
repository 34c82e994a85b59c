package app.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.UserManager;
import android.util.Size;

import app.eventstore.EventStore;
import app.transport.BackendRegistry;
import app.transport.DefaultScheduler;
import app.util.Supplier;

import auth.AuthDependencies;

import camera.CameraInternal;
import camera.DeferrableSurface;
import camera.DynamicRange;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.protobuf.ByteString;

import components.ComponentContainer;
import components.Qualified;

import crypto.aead.ParamOption;
import crypto.primitives.Prefix;
import crypto.primitives.PrimitiveEntry;
import crypto.proto.KeyData;
import crypto.proto.KeyStatusType;
import crypto.proto.KeysetKey;
import crypto.proto.OutputPrefixType;

import heartbeat.DefaultHeartbeatController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import processing.DualOutConfig;
import processing.DualSurfaceProcessorNode;
import processing.OutConfig;
import processing.StreamSpec;
import processing.SurfaceEdge;
import processing.SurfaceOutput;

@RunWith(RobolectricTestRunner.class)
public class TopicOperationQueueTest {
    final List<Object> results = new ArrayList<>();
    final UserCallbacks callbacks = new UserCallbacks() {
        public void onUserUpdated(AuthToken token, AccountUser user) { results.add(token); results.add(user); }
        public void onFailure(Status status) { results.add(status.getStatusMessage()); }
    };
    final AuthBackend backend = new AuthBackend();
    final AuthApiClient service = new AuthApiClient(backend);
    final AuthToken token = new AuthToken("refresh", "id", 60L, "Bearer");

    static GetAccountInfoResponse users(AccountUser... users) {
        GetAccountInfoResponse response = new GetAccountInfoResponse();
        response.users.items.addAll(Arrays.asList(users));
        return response;
    }

    @Test
    public void setAccountInfoResponseUpdatesTheUser() {
        com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest request = new com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest(1);
        request.email = "new@x";
        request.displayName = "New";
        request.deleteAttributes.items.add("EMAIL");
        request.deleteAttributes.items.add("delete_passkey");
        AccountUser user = new AccountUser();
        user.email = "old@x";
        user.photoUrl = "photo";
        SetAccountInfoResponse response = new SetAccountInfoResponse();
        response.idToken = "id2";
        new TopicOperationQueue(request, callbacks, null, user, token, service).onSuccess(response);
        assertNull(user.email);
        assertEquals("New", user.displayName);
        assertEquals("photo", user.photoUrl);
        assertSame(EmptyImmutableList.INSTANCE, user.passkeys);
        assertTrue(((ListWrapper) user.providers).items.isEmpty());
        assertSame(token, results.get(0)); // only one of the two tokens: the old token stays
        response.refreshToken = "refresh2";
        response.expiresIn = 30;
        new TopicOperationQueue(request, callbacks, null, user, token, service).onSuccess(response);
        AuthToken rebuilt = (AuthToken) results.get(2);
        assertEquals(Arrays.asList("refresh2", "id2", 30L, "Bearer"), Arrays.asList(rebuilt.refreshToken, rebuilt.idToken, rebuilt.expiresIn, rebuilt.tokenType));
    }

    @Test
    public void getAccountInfoFollowUpsUnlinkAndFail() {
        backend.providers.put("id", new ArrayList<>(Arrays.asList("google.com", "phone")));
        AccountUser user = new AccountUser();
        UnlinkCallback parent = new UnlinkCallback(service, callbacks);
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).onSuccess(users(user));
        assertEquals(Arrays.asList("google.com"), ((ListWrapper) user.providers).items);
        assertSame(user, results.get(1));
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).onSuccess(users());
        new TopicOperationQueue(parent, parent, token, "phone", callbacks).onFailure("TOKEN_EXPIRED");
        backend.providers.clear();
        new TopicOperationQueue(new com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest(1), callbacks, parent, token, service).onSuccess(users(user));
        assertEquals(Arrays.asList("No users.", "TOKEN_EXPIRED", "USER_NOT_FOUND"), results.subList(2, 5));
        List<String> failures = new ArrayList<>();
        ApiCallback listener = new ApiCallback() {
            public void onSuccess(ApiResponse response) {}
            public void onFailure(String message) { failures.add(message); }
        };
        new TopicOperationQueue(new com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest(1), callbacks, listener, token, service).onSuccess(users());
        assertEquals(Arrays.asList("No users"), failures);
    }

    @Test
    public void requestHeadersAreSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        ComponentContainer components = new ComponentContainer();
        components.instances.put(AuthDependencies.class, new AuthDependencies(() -> null, () -> new DefaultHeartbeatController("agent", context, direct)));
        TopicOperationQueue headers = new TopicOperationQueue(context, new FirebaseApp(new FirebaseOptions("1:2:android:3"), components), "23.0");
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
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("q", Context.MODE_PRIVATE);
        preferences.edit().putString("topic_operation_queue", "S!a,,U!b,").commit();
        assertEquals(Arrays.asList("S!a", "U!b"), new ArrayList<>((ArrayDeque) TopicOperationQueue.fromPreferences(preferences, null).extra));
        preferences.edit().putString("topic_operation_queue", "S!a").commit();
        assertTrue(((ArrayDeque) TopicOperationQueue.fromPreferences(preferences, null).extra).isEmpty());
    }

    static KeysetKey key(int id, OutputPrefixType prefix, KeyStatusType status) {
        return new KeysetKey(new KeyData("type", ByteString.EMPTY, 1), id, prefix, status);
    }

    @Test
    public void primitiveSetGroupsEntriesByPrefix() throws Exception {
        TopicOperationQueue set = new TopicOperationQueue(Object.class);
        set.addPrimitive("a", null, key(0x01020304, OutputPrefixType.TINK, KeyStatusType.ENABLED), true);
        set.addPrimitive("b", null, key(0x01020304, OutputPrefixType.TINK, KeyStatusType.ENABLED), false);
        set.addPrimitive("c", null, key(7, OutputPrefixType.LEGACY, KeyStatusType.ENABLED), false);
        set.addPrimitive("d", null, key(8, OutputPrefixType.RAW, KeyStatusType.ENABLED), false);
        Map byPrefix = (Map) set.store;
        List tink = (List) byPrefix.get(new Prefix(new byte[] {1, 1, 2, 3, 4}));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(((PrimitiveEntry) tink.get(0)).fullPrimitive, ((PrimitiveEntry) tink.get(1)).fullPrimitive));
        assertEquals(1, ((List) byPrefix.get(new Prefix(new byte[] {0, 0, 0, 0, 7}))).size());
        assertEquals(1, ((List) byPrefix.get(new Prefix(new byte[0]))).size());
        assertEquals(4, ((List) set.items).size());
        assertEquals("a", ((PrimitiveEntry) set.extra).fullPrimitive);
        assertThrows(GeneralSecurityException.class, () -> set.addPrimitive("e", null, key(9, OutputPrefixType.TINK, KeyStatusType.DISABLED), false));
        assertThrows(IllegalStateException.class, () -> set.addPrimitive("f", null, key(9, OutputPrefixType.TINK, KeyStatusType.ENABLED), true));
    }

    @Test
    public void parameterBuildersCheckTheirValues() throws Exception {
        TopicOperationQueue params = new TopicOperationQueue(16, 32, 20, ParamOption.SHA1, null, 0);
        assertEquals("variant is not set", assertThrows(GeneralSecurityException.class, params::buildHmacParams).getMessage());
        params.handler = ParamOption.TINK;
        assertSame(ParamOption.SHA1, params.buildHmacParams().hashType);
        params.items = 21;
        assertThrows(GeneralSecurityException.class, params::buildHmacParams);
        TopicOperationQueue config = new TopicOperationQueue(null, Collections.emptyList(), null, 0, new DynamicRange(1, 8), 0);
        assertEquals("Missing required properties: surface mirrorMode", assertThrows(IllegalStateException.class, config::build).getMessage());
        config.source = new DeferrableSurface();
        config.items = 0;
        assertSame(config.source, config.build().surface);
    }

    @Test
    public void outputEdgeIsLinkedOnceAndChained() {
        List<Object> outputs = new ArrayList<>();
        TopicOperationQueue node = new TopicOperationQueue(new CameraInternal(), new CameraInternal(), new DualSurfaceProcessorNode(outputs::add));
        SurfaceEdge primary = new SurfaceEdge(new StreamSpec(new Size(640, 480)), true);
        SurfaceEdge secondary = new SurfaceEdge(new StreamSpec(new Size(320, 240)), false);
        SurfaceEdge output = new SurfaceEdge(new StreamSpec(new Size(640, 480)), false);
        OutConfig config = new OutConfig(34, new Rect(0, 0, 640, 480), 90, false);
        Map.Entry entry = new AbstractMap.SimpleEntry(new DualOutConfig(config, config), output);
        CameraInternal camera = (CameraInternal) node.store;
        node.connectOutputEdge(camera, (CameraInternal) node.items, primary, secondary, entry);
        assertTrue(output.hasConsumer);
        output.settableSurface.getSurface().set("surface");
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceOutput surface = (SurfaceOutput) outputs.get(0);
        assertEquals(Arrays.asList("surface", 34, camera, null), Arrays.asList(surface.surface, surface.format, surface.primary.camera, surface.secondary.camera));
        assertThrows(IllegalStateException.class, () -> node.connectOutputEdge(camera, camera, primary, secondary, entry));
    }

    @Test
    public void smallRoles() {
        Map<Object, Object> changes = Collections.singletonMap(1, "change");
        String text = new TopicOperationQueue(null, changes, Collections.emptyMap(), Collections.emptyMap(), Collections.emptySet(), 11).toString();
        assertTrue(text, text.startsWith("RemoteEvent{snapshotVersion=null, targetChanges={1=change}, targetMismatches={}"));
        Qualified[] executors = {new Qualified(), new Qualified(), new Qualified(), new Qualified(), new Qualified()};
        ComponentContainer container = new ComponentContainer();
        FirebaseApp app = new FirebaseApp(new FirebaseOptions("app"), container);
        container.instances.put(FirebaseApp.class, app);
        for (int i = 0; i < 5; i++) {
            container.instances.put(executors[i], (Executor) Runnable::run);
        }
        FirebaseAuth auth = (FirebaseAuth) new TopicOperationQueue(executors[0], executors[1], executors[2], executors[3], executors[4], 0).create(container);
        assertSame(app, auth.app);
        assertSame(container.instances.get(executors[4]), auth.uiExecutor);
        EventStore store = new EventStore();
        Supplier scheduler = () -> null;
        DefaultScheduler defaultScheduler = (DefaultScheduler) new TopicOperationQueue((Supplier) () -> (Executor) Runnable::run, (Supplier) BackendRegistry::new, (Supplier) () -> scheduler, (Supplier) () -> store, (Supplier) () -> store, 0).get();
        assertSame(scheduler, defaultScheduler.workScheduler);
        assertSame(store, defaultScheduler.guard);
    }
}
