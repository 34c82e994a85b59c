package app.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;

import app.util.Supplier;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuthRegistrar;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The type field picks the role an instance plays, and the five Object slots hold different values
 * in each role. A method works only for the types whose constructor filled the slots it casts.
 */
public final class TopicOperationQueue implements com.google.android.gms.internal.firebase_auth_api.ApiCallback, components.ComponentFactory, Supplier {
    public final int type;
    public Object source;
    public Object store;
    public Object items;
    public Object extra;
    public Object handler;

    /**
     * Type 4 puts the request in source, the user to update in store, the callbacks in items, the
     * token in extra and the failure listener in handler. The service is only null-checked, not
     * kept.
     */
    public TopicOperationQueue(com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest request, com.google.android.gms.internal.firebase_auth_api.UserCallbacks callbacks, com.google.android.gms.internal.firebase_auth_api.ApiCallback listener, com.google.android.gms.internal.firebase_auth_api.AccountUser user, com.google.android.gms.internal.firebase_auth_api.AuthToken token, com.google.android.gms.internal.firebase_auth_api.AuthApiClient service) {
        this.type = 4;
        this.source = request;
        this.store = user;
        this.items = callbacks;
        this.extra = token;
        this.handler = listener;
        Objects.requireNonNull(service);
    }

    /**
     * Type 5 fills the slots in a different order from type 4: source is the listener, store the
     * callbacks, items the token and extra the request.
     */
    public TopicOperationQueue(com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest request, com.google.android.gms.internal.firebase_auth_api.UserCallbacks callbacks, com.google.android.gms.internal.firebase_auth_api.ApiCallback listener, com.google.android.gms.internal.firebase_auth_api.AuthToken token, com.google.android.gms.internal.firebase_auth_api.AuthApiClient service) {
        this.type = 5;
        this.source = listener;
        this.store = callbacks;
        this.items = token;
        this.extra = request;
        Objects.requireNonNull(service);
        this.handler = service;
    }

    /**
     * Type 4 applies the request to the user. Type 5 and the default branch take the first user
     * from a lookup response.
     */
    @Override
    public final void onSuccess(com.google.android.gms.internal.firebase_auth_api.ApiResponse response) {
        switch (this.type) {
            case 4: {
                com.google.android.gms.internal.firebase_auth_api.AccountUser user = (com.google.android.gms.internal.firebase_auth_api.AccountUser) this.store;
                com.google.android.gms.internal.firebase_auth_api.SetAccountInfoResponse result = (com.google.android.gms.internal.firebase_auth_api.SetAccountInfoResponse) response;
                com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest request = (com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest) this.source;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("EMAIL");
                com.google.android.gms.internal.firebase_auth_api.ListWrapper deleteAttributes = (com.google.android.gms.internal.firebase_auth_api.ListWrapper) request.deleteAttributes;
                // Deletion wins: a listed attribute is cleared even when the request also carries
                // a value. A null new value leaves the old field as it is.
                if (deleteAttributes.items.contains("EMAIL")) {
                    user.email = null;
                } else {
                    String email = (String) request.email;
                    if (email != null) {
                        user.email = email;
                    }
                }
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("DISPLAY_NAME");
                if (deleteAttributes.items.contains("DISPLAY_NAME")) {
                    user.displayName = null;
                } else {
                    String displayName = (String) request.displayName;
                    if (displayName != null) {
                        user.displayName = displayName;
                    }
                }
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("PHOTO_URL");
                if (deleteAttributes.items.contains("PHOTO_URL")) {
                    user.photoUrl = null;
                } else {
                    String photoUrl = (String) request.photoUrl;
                    if (photoUrl != null) {
                        user.photoUrl = photoUrl;
                    }
                }
                if (!TextUtils.isEmpty((String) request.password)) {
                    byte[] bytes = "redacted".getBytes();
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT));
                }
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("delete_passkey");
                if (deleteAttributes.items.contains("delete_passkey")) {
                    com.google.android.gms.internal.firebase_auth_api.EmptyImmutableList passkeyValue = com.google.android.gms.internal.firebase_auth_api.EmptyImmutableList.INSTANCE;
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(passkeyValue);
                    user.passkeys = passkeyValue;
                }
                // The provider list from the response replaces the user's list as a whole. A
                // missing list becomes an empty one, so user.providers is never null afterwards.
                com.google.android.gms.internal.firebase_auth_api.ListWrapper providers = result.providers;
                List list = providers == null ? null : providers.items;
                if (list == null) {
                    list = new ArrayList();
                }
                user.providers = new com.google.android.gms.internal.firebase_auth_api.ListWrapper();
                ((com.google.android.gms.internal.firebase_auth_api.ListWrapper) user.providers).items.addAll(list);
                com.google.android.gms.internal.firebase_auth_api.UserCallbacks callbacks = (com.google.android.gms.internal.firebase_auth_api.UserCallbacks) this.items;
                com.google.android.gms.internal.firebase_auth_api.AuthToken token = (com.google.android.gms.internal.firebase_auth_api.AuthToken) this.extra;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
                String idToken = result.idToken;
                String refreshToken = result.refreshToken;
                // Replace the stored token only when the response carries both values
                if (!TextUtils.isEmpty(idToken) && !TextUtils.isEmpty(refreshToken)) {
                    // The rebuilt token keeps token.tokenType from the old one and takes result.expiresIn as its
                    // third argument.
                    token = new com.google.android.gms.internal.firebase_auth_api.AuthToken(refreshToken, idToken, Long.valueOf(result.expiresIn), token.tokenType);
                }
                callbacks.onUserUpdated(token, user);
                return;
            }
            case 5: {
                List users = ((com.google.android.gms.internal.firebase_auth_api.GetAccountInfoResponse) response).users.items;
                // A missing or empty user list goes to the listener as a failure, so get(0) below
                // is never reached on an empty list.
                if (users == null || users.isEmpty()) {
                    ((com.google.android.gms.internal.firebase_auth_api.ApiCallback) this.source).onFailure("No users");
                    return;
                } else {
                    // The call reorders the type 5 slots into the parameter order, with extra as
                    // the request and store as the callbacks.
                    com.google.android.gms.internal.firebase_auth_api.AuthApiClient.setAccountInfo((com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest) this.extra, (com.google.android.gms.internal.firebase_auth_api.UserCallbacks) this.store, (com.google.android.gms.internal.firebase_auth_api.ApiCallback) this.source, (com.google.android.gms.internal.firebase_auth_api.AccountUser) users.get(0), (com.google.android.gms.internal.firebase_auth_api.AuthToken) this.items, (com.google.android.gms.internal.firebase_auth_api.AuthApiClient) this.handler);
                    return;
                }
            }
            default: {
                // Type 6 lands here. It builds a fresh request that carries the token's idToken value
                // and the single attribute, then forwards it with only the first user.
                List users = ((com.google.android.gms.internal.firebase_auth_api.GetAccountInfoResponse) response).users.items;
                if (users == null || users.isEmpty()) {
                    ((com.google.android.gms.internal.firebase_auth_api.UnlinkCallback) this.source).onFailure("No users.");
                    return;
                }
                com.google.android.gms.internal.firebase_auth_api.AccountUser user = (com.google.android.gms.internal.firebase_auth_api.AccountUser) users.get(0);
                com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest request = new com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest(1);
                String tokenValue = ((com.google.android.gms.internal.firebase_auth_api.AuthToken) this.store).idToken;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(tokenValue);
                request.idToken = tokenValue;
                String attribute = (String) this.items;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(attribute);
                ((com.google.android.gms.internal.firebase_auth_api.ListWrapper) request.deleteProviders).items.add(attribute);
                com.google.android.gms.internal.firebase_auth_api.AuthApiClient.setAccountInfo(request, (com.google.android.gms.internal.firebase_auth_api.UserCallbacks) this.extra, (com.google.android.gms.internal.firebase_auth_api.UnlinkCallback) this.source, user, (com.google.android.gms.internal.firebase_auth_api.AuthToken) this.store, ((com.google.android.gms.internal.firebase_auth_api.UnlinkCallback) this.handler).service);
                return;
            }
        }
    }

    /**
     * Failures go to handler for type 4 and to source for type 5. Other types turn the message
     * into a Status for the callbacks held in extra.
     */
    @Override
    public final void onFailure(String message) {
        switch (this.type) {
            case 4:
                ((com.google.android.gms.internal.firebase_auth_api.ApiCallback) this.handler).onFailure(message);
                return;
            case 5:
                ((com.google.android.gms.internal.firebase_auth_api.ApiCallback) this.source).onFailure(message);
                return;
            default:
                ((com.google.android.gms.internal.firebase_auth_api.UserCallbacks) this.extra).onFailure(AuthErrors.toStatus(message));
                return;
        }
    }

    /**
     * Type 6 keeps the parent in handler, and onSuccess() passes on the parent's service field.
     */
    public TopicOperationQueue(com.google.android.gms.internal.firebase_auth_api.UnlinkCallback parent, com.google.android.gms.internal.firebase_auth_api.UnlinkCallback listener, com.google.android.gms.internal.firebase_auth_api.AuthToken token, String attribute, com.google.android.gms.internal.firebase_auth_api.UserCallbacks callbacks) {
        this.type = 6;
        this.source = listener;
        this.store = token;
        this.items = attribute;
        this.extra = callbacks;
        this.handler = parent;
    }

    /**
     * All slots start null and callers fill them. buildHmacParams and build report any slot left
     * unset.
     */
    public TopicOperationQueue(int type) {
        this.type = type;
    }

    /**
     * Type 15 holds the in-memory deque in extra, the preferences in source, the preference key in
     * store and the "," separator in items.
     */
    public TopicOperationQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        this.type = 15;
        this.extra = new ArrayDeque();
        this.source = preferences;
        this.store = "topic_operation_queue";
        this.items = ",";
        this.handler = executor;
    }

    /** Creates a queue and restores the entries saved in the preferences. */
    public static TopicOperationQueue fromPreferences(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
        // The load runs under the deque's own lock, so code that synchronises on it never sees a
        // half-restored queue.
        synchronized ((ArrayDeque) queue.extra) {
            ((ArrayDeque) queue.extra).clear();
            String stored = ((SharedPreferences) queue.source).getString((String) queue.store, "");
            // A stored string without the separator is ignored. "a," restores the entry "a", while
            // "a" alone restores nothing.
            if (TextUtils.isEmpty(stored) || !stored.contains((String) queue.items)) {
                return queue;
            }
            // A limit of -1 keeps trailing empty pieces, and the loop skips them. For example,
            // "a,b," gives "a", "b" and "".
            String[] entries = stored.split((String) queue.items, -1);
            if (entries.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String entry : entries) {
                if (!TextUtils.isEmpty(entry)) {
                    ((ArrayDeque) queue.extra).add(entry);
                }
            }
        }
        return queue;
    }

    /**
     * Type 13 holds the two cameras in store and items and the node in source.
     */
    public TopicOperationQueue(camera.CameraInternal primaryCamera, camera.CameraInternal secondaryCamera, processing.DualSurfaceProcessorNode node) {
        this.type = 13;
        this.store = primaryCamera;
        this.items = secondaryCamera;
        this.source = node;
    }

    /**
     * Type 16 maps each prefix to its entries in store and keeps every entry in insertion order in
     * items. extra stays null until a primary is added.
     */
    public TopicOperationQueue(Class cls) {
        this.type = 16;
        this.store = new ConcurrentHashMap();
        this.items = new ArrayList();
        this.source = cls;
        this.handler = crypto.monitoring.MonitoringAnnotations.EMPTY;
    }

    /**
     * Slot meaning depends entirely on the type passed in.
     */
    public TopicOperationQueue(Object source, Object store, Object items, Object extra, Object handler, int type) {
        this.type = type;
        this.source = source;
        this.store = store;
        this.items = items;
        this.extra = extra;
        this.handler = handler;
    }

    /**
     * The version becomes a prefix: "1.2" gives "Android/Fallback/1.2", and addRequestHeaders
     * appends "/FirebaseCore-Android". store is left null until the first request.
     */
    public TopicOperationQueue(Context context, com.google.firebase.FirebaseApp app, String version) {
        this.type = 7;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.source = context;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        this.extra = app;
        this.items = "Android/Fallback/".concat(version);
    }

    public final void addRequestHeaders(HttpURLConnection connection) {
        com.google.firebase.FirebaseApp app = (com.google.firebase.FirebaseApp) this.extra;
        String clientVersion = ((String) this.items) + "/FirebaseCore-Android";
        // The TextPair is built from the context once, then reused for later requests.
        if (((com.google.android.gms.internal.firebase_auth_api.TextPair) this.store) == null) {
            this.store = new com.google.android.gms.internal.firebase_auth_api.TextPair((Context) this.source);
        }
        connection.setRequestProperty("X-Android-Package", ((com.google.android.gms.internal.firebase_auth_api.TextPair) this.store).first);
        connection.setRequestProperty("X-Android-Cert", ((com.google.android.gms.internal.firebase_auth_api.TextPair) this.store).second);
        connection.setRequestProperty("Accept-Language", com.google.android.gms.internal.firebase_auth_api.RequestLocale.languageTag());
        connection.setRequestProperty("X-Client-Version", clientVersion);
        connection.setRequestProperty("X-Firebase-Locale", (String) this.handler);
        app.checkNotDeleted();
        connection.setRequestProperty("X-Firebase-GMPID", app.options.b);
        auth.AuthDependencies dependencies = (auth.AuthDependencies) app.get(auth.AuthDependencies.class);
        String heartbeats = null;
        if (dependencies != null) {
            heartbeat.HeartbeatController heartbeatSource = (heartbeat.HeartbeatController) dependencies.heartbeatProvider.get();
            if (heartbeatSource != null) {
                try {
                    heartbeat.DefaultHeartbeatController heartbeatController = (heartbeat.DefaultHeartbeatController) heartbeatSource;
                    // While the user is locked the heartbeat value is an empty string. Otherwise
                    // it is computed on the controller's executor, and this thread blocks until it
                    // finishes.
                    heartbeats = (String) Tasks.await(!heartbeatController.context.getSystemService(UserManager.class).isUserUnlocked() ? Tasks.forResult("") : Tasks.call(heartbeatController.executor, new heartbeat.HeartbeatHeaderTask(heartbeatController, 0)));
                } catch (ExecutionException | InterruptedException e) {
                    // On failure heartbeats stays null, and the header below is still set with
                    // that null.
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
                }
            }
        }
        connection.setRequestProperty("X-Firebase-Client", heartbeats);
        auth.AuthDependencies appCheckDependencies = (auth.AuthDependencies) app.get(auth.AuthDependencies.class);
        if (appCheckDependencies == null || appCheckDependencies.appCheckProvider.get() == null) {
            if (!TextUtils.isEmpty(null)) {
                connection.setRequestProperty("X-Firebase-AppCheck", null);
            }
            // On this path the locale in handler serves one request only. A later call sends null
            // unless it is set again.
            this.handler = null;
            return;
        }
        com.google.protobuf.p_2.throwUnsupported();
    }

    /**
     * Build time ends once store is null. At least one primitive must be given, and the key must
     * be ENABLED.
     */
    public final void addPrimitive(Object fullPrimitive, Object primitive, crypto.proto.KeysetKey key, boolean isPrimary) throws GeneralSecurityException {
        Object primitives = this.store;
        if (primitives == null) {
            io.flutter.plugins.firebase.firestore.Throws.illegalState("addPrimitive cannot be called after build");
            return;
        }
        if (fullPrimitive == null && primitive == null) {
            crypto.SecurityErrors.fail("at least one of the `fullPrimitive` or `primitive` must be set");
            return;
        }
        if (key.getStatus() != crypto.proto.KeyStatusType.ENABLED) {
            crypto.SecurityErrors.fail("only ENABLED key is allowed");
            return;
        }
        // RAW keys carry no id requirement, while every other prefix type uses the key id.
        Integer idRequirement = key.getOutputPrefixType() == crypto.proto.OutputPrefixType.RAW ? null : key.getKeyId();
        crypto.primitives.LegacyProtoKey parsedKey = crypto.serialization.SerializationRegistry.INSTANCE.parseKey(crypto.serialization.ProtoKeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getMaterialType(), key.getOutputPrefixType(), idRequirement));
        byte[] prefix;
        // The prefix is 5 bytes: a marker byte, then the id as 4 big-endian bytes. With TINK, id
        // 0x01020304 gives 01 01 02 03 04.
        if (key.getOutputPrefixType().equals(crypto.proto.OutputPrefixType.LEGACY) || key.getOutputPrefixType().equals(crypto.proto.OutputPrefixType.CRUNCHY)) {
            prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
        } else if (key.getOutputPrefixType().equals(crypto.proto.OutputPrefixType.TINK)) {
            prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
        } else if (key.getOutputPrefixType().equals(crypto.proto.OutputPrefixType.RAW)) {
            prefix = crypto.primitives.LegacyProtoKey.RAW_PREFIX;
        } else {
            crypto.SecurityErrors.fail("unknown output prefix type");
            return;
        }
        crypto.primitives.PrimitiveEntry entry = new crypto.primitives.PrimitiveEntry(fullPrimitive, primitive, prefix, key.getStatus(), key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);
        byte[] entryPrefix = entry.outputPrefix;
        // The map key copies the prefix bytes, so later changes to entry.outputPrefix leave the key
        // unchanged.
        crypto.primitives.Prefix prefixKey = new crypto.primitives.Prefix(entryPrefix != null ? Arrays.copyOf(entryPrefix, entryPrefix.length) : null);
        ConcurrentHashMap entriesByPrefix = (ConcurrentHashMap) primitives;
        // Stored lists are unmodifiable, so a second entry with the same prefix replaces the list
        // with a merged copy in insertion order.
        List previous = (List) entriesByPrefix.put(prefixKey, Collections.unmodifiableList(Collections.singletonList(entry)));
        if (previous != null) {
            ArrayList merged = new ArrayList();
            merged.addAll(previous);
            merged.add(entry);
            entriesByPrefix.put(prefixKey, Collections.unmodifiableList(merged));
        }
        ((ArrayList) this.items).add(entry);
        if (isPrimary) {
            if (((crypto.primitives.PrimitiveEntry) this.extra) != null) {
                io.flutter.plugins.firebase.firestore.Throws.illegalState("you cannot set two primary primitives");
                return;
            }
            this.extra = entry;
        }
    }

    /**
     * All five slots are required: the AES key size in source, the HMAC key size in store, the tag
     * size in items, the hash type in extra and the variant in handler.
     */
    public final crypto.aead.AesCtrHmacParams buildHmacParams() throws GeneralSecurityException {
        if ((Integer) this.source == null) {
            crypto.SecurityErrors.fail("AES key size is not set");
            return null;
        }
        if ((Integer) this.store == null) {
            crypto.SecurityErrors.fail("HMAC key size is not set");
            return null;
        }
        Integer tagSize = (Integer) this.items;
        if (tagSize == null) {
            crypto.SecurityErrors.fail("tag size is not set");
            return null;
        }
        if ((crypto.aead.ParamOption) this.extra == null) {
            crypto.SecurityErrors.fail("hash type is not set");
            return null;
        }
        if ((crypto.aead.ParamOption) this.handler == null) {
            crypto.SecurityErrors.fail("variant is not set");
            return null;
        }
        int tagSizeBytes = tagSize;
        crypto.aead.ParamOption hashType = (crypto.aead.ParamOption) this.extra;
        // The tag size may not exceed the digest length: 20, 28, 32, 48 and 64 bytes for SHA1
        // through SHA512.
        if (hashType == crypto.aead.ParamOption.SHA1) {
            if (tagSizeBytes > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == crypto.aead.ParamOption.SHA224) {
            if (tagSizeBytes > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == crypto.aead.ParamOption.SHA256) {
            if (tagSizeBytes > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == crypto.aead.ParamOption.SHA384) {
            if (tagSizeBytes > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            if (hashType != crypto.aead.ParamOption.SHA512) {
                crypto.SecurityErrors.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            }
            if (tagSizeBytes > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        // The constructor takes the variant before the hash type, so handler comes before extra
        // here.
        return new crypto.aead.AesCtrHmacParams((Integer) this.source, (Integer) this.store, (Integer) this.items, (crypto.aead.ParamOption) this.handler, (crypto.aead.ParamOption) this.extra);
    }

    /**
     * Each input's camera is passed only when its hasCameraTransform flag is set. The output format comes from the
     * primary entry.
     */
    public final void connectOutputEdge(camera.CameraInternal primaryCamera, camera.CameraInternal secondaryCamera, processing.SurfaceEdge primaryInput, processing.SurfaceEdge secondaryInput, Map.Entry entry) {
        processing.SurfaceEdge outputEdge = (processing.SurfaceEdge) entry.getValue();
        app.util.Logger.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge);
        Size size = primaryInput.streamSpec.resolution;
        camera.CameraInternal primaryCameraOrNull = primaryInput.hasCameraTransform ? primaryCamera : null;
        camera.CameraInputInfo primaryInfo = new camera.CameraInputInfo(size, ((processing.DualOutConfig) entry.getKey()).primary.cropRect, primaryCameraOrNull, ((processing.DualOutConfig) entry.getKey()).primary.rotationDegrees, ((processing.DualOutConfig) entry.getKey()).primary.mirroring);
        Size secondarySize = secondaryInput.streamSpec.resolution;
        camera.CameraInternal secondaryCameraOrNull = secondaryInput.hasCameraTransform ? secondaryCamera : null;
        camera.CameraInputInfo secondaryInfo = new camera.CameraInputInfo(secondarySize, ((processing.DualOutConfig) entry.getKey()).secondary.cropRect, secondaryCameraOrNull, ((processing.DualOutConfig) entry.getKey()).secondary.rotationDegrees, ((processing.DualOutConfig) entry.getKey()).secondary.mirroring);
        int format = ((processing.DualOutConfig) entry.getKey()).primary.format;
        Objects.requireNonNull(outputEdge);
        Threads.checkMainThread();
        outputEdge.checkNotClosed();
        // An output edge can be linked only once, and a second call fails this check.
        Checks.checkState("Consumer can only be linked once.", !outputEdge.hasConsumer);
        outputEdge.hasConsumer = true;
        processing.SettableSurface surfaceOutput = outputEdge.settableSurface;
        futures.ListenableFuture future = futures.Futures.transformAsync(surfaceOutput.getSurface(), new processing.SurfaceOutputFunction(outputEdge, surfaceOutput, format, primaryInfo, secondaryInfo), CameraExecutors.mainThreadExecutor());
        futures.FutureCallback callback = new futures.FutureCallback(22, this, outputEdge);
        executors.MainThreadExecutor executor = CameraExecutors.mainThreadExecutor();
        future.addListener(new futures.CallbackListener(0, future, callback), executor);
    }

    /**
     * All missing names are collected into one message. A missing surface and mirrorMode give
     * "Missing required properties: surface mirrorMode".
     */
    public final camera.OutputConfig build() {
        String missing = ((camera.DeferrableSurface) this.source) == null ? " surface" : "";
        if (((List) this.store) == null) {
            missing = missing.concat(" sharedSurfaces");
        }
        if (((Integer) this.items) == null) {
            missing = missing.concat(" mirrorMode");
        }
        if (((Integer) this.extra) == null) {
            missing = missing.concat(" surfaceGroupId");
        }
        if (((camera.DynamicRange) this.handler) == null) {
            missing = missing.concat(" dynamicRange");
        }
        if (missing.isEmpty()) {
            return new camera.OutputConfig((camera.DeferrableSurface) this.source, (List) this.store, (Integer) this.items, (Integer) this.extra, (camera.DynamicRange) this.handler);
        }
        io.flutter.plugins.firebase.firestore.Throws.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * The five slots are passed in order as the registrar's dependencies.
     */
    @Override
    public final Object create(components.ComponentContainer container) {
        return FirebaseAuthRegistrar._lambda$getComponents$0((components.Qualified) this.source, (components.Qualified) this.store, (components.Qualified) this.items, (components.Qualified) this.extra, (components.Qualified) this.handler, container);
    }

    /**
     * Only type 11 has a readable form; every other type falls back to Object's toString.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 11:
                StringBuilder builder = new StringBuilder("RemoteEvent{snapshotVersion=");
                builder.append((app.model.SnapshotVersion) this.source);
                builder.append(", targetChanges=");
                builder.append((Map) this.store);
                builder.append(", targetMismatches=");
                builder.append((Map) this.items);
                builder.append(", documentUpdates=");
                builder.append((Map) this.extra);
                builder.append(", resolvedLimboDocuments=");
                builder.append((Set) this.handler);
                builder.append('}');
                return builder.toString();
            default:
        }
        return super.toString();
    }

    /**
     * Unlike the other slots, items gives a Supplier in turn. Each call builds a new DefaultScheduler.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((Supplier) this.source).get();
        app.transport.BackendRegistry registry = (app.transport.BackendRegistry) ((Supplier) this.store).get();
        Supplier scheduler = (Supplier) ((Supplier) this.items).get();
        app.eventstore.EventStore primaryStore = (app.eventstore.EventStore) ((Supplier) this.extra).get();
        app.eventstore.EventStore secondaryStore = (app.eventstore.EventStore) ((Supplier) this.handler).get();
        return new app.transport.DefaultScheduler(executor, registry, scheduler, primaryStore, secondaryStore);
    }
}
