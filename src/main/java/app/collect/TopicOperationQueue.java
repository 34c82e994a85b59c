/*
 * Bundles several unrelated behaviours in one class, chosen by the constructor used and recorded
 * in type. These include account-update callbacks for types 4, 5 and 6, a topic queue restored
 * from preferences (type 15), HTTP request headers (type 7), a keyset primitive builder (type 16),
 * builders for HMAC params and output configs, a dual-camera edge connector (type 13), a component
 * factory, a RemoteEvent text form (type 11) and a scheduler supplier. The five Object slots hold
 * different objects for each use, and methods cast them to the types the matching constructor
 * stored. An instance must therefore be used only with the methods meant for how it was built.
 */
package app.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;

import app.eventstore.EventStore;
import app.model.SnapshotVersion;
import app.transport.BackendRegistry;
import app.transport.DefaultScheduler;
import app.util.Logger;
import app.util.Supplier;

import auth.AuthDependencies;

import camera.CameraInputInfo;
import camera.CameraInternal;
import camera.DeferrableSurface;
import camera.DynamicRange;
import camera.OutputConfig;

import com.google.android.gms.internal.firebase_auth_api.AccountUser;
import com.google.android.gms.internal.firebase_auth_api.ApiCallback;
import com.google.android.gms.internal.firebase_auth_api.ApiResponse;
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.android.gms.internal.firebase_auth_api.AuthToken;
import com.google.android.gms.internal.firebase_auth_api.EmptyImmutableList;
import com.google.android.gms.internal.firebase_auth_api.GetAccountInfoResponse;
import com.google.android.gms.internal.firebase_auth_api.ListWrapper;
import com.google.android.gms.internal.firebase_auth_api.RequestLocale;
import com.google.android.gms.internal.firebase_auth_api.SetAccountInfoRequest;
import com.google.android.gms.internal.firebase_auth_api.SetAccountInfoResponse;
import com.google.android.gms.internal.firebase_auth_api.TextPair;
import com.google.android.gms.internal.firebase_auth_api.UnlinkCallback;
import com.google.android.gms.internal.firebase_auth_api.UserCallbacks;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuthRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import crypto.SecurityErrors;
import crypto.aead.AesCtrHmacParams;
import crypto.aead.ParamOption;
import crypto.monitoring.MonitoringAnnotations;
import crypto.primitives.LegacyProtoKey;
import crypto.primitives.Prefix;
import crypto.primitives.PrimitiveEntry;
import crypto.proto.KeyStatusType;
import crypto.proto.KeysetKey;
import crypto.proto.OutputPrefixType;
import crypto.serialization.ProtoKeySerialization;
import crypto.serialization.SerializationRegistry;

import executors.MainThreadExecutor;

import futures.CallbackListener;
import futures.FutureCallback;
import futures.Futures;
import futures.ListenableFuture;

import heartbeat.DefaultHeartbeatController;
import heartbeat.HeartbeatController;
import heartbeat.HeartbeatHeaderTask;

import io.flutter.plugins.firebase.firestore.Throws;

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

import processing.DualOutConfig;
import processing.DualSurfaceProcessorNode;
import processing.SettableSurface;
import processing.SurfaceEdge;
import processing.SurfaceOutputFunction;

public final class TopicOperationQueue implements ApiCallback, ComponentFactory, Supplier {
    /**
     * Chooses the branch in onSuccess(), onFailure() and toString(). Each dedicated constructor
     * fixes it, and the int constructor takes it from the caller.
     */
    public final int type;
    /**
     * The five slots have no fixed meaning. Each constructor documents its own layout, and the
     * same slot holds different objects across types.
     */
    public Object source;
    public Object store;
    public Object items;
    public Object extra;
    public Object handler;

    /**
     * For type 4, source holds the request, store the cached user, items the callbacks, extra the
     * current token and handler the failure listener. The service is only null-checked and not
     * kept.
     */
    public TopicOperationQueue(SetAccountInfoRequest request, UserCallbacks callbacks, ApiCallback listener, AccountUser user, AuthToken token, AuthApiClient service) {
        this.type = 4;
        this.source = request;
        this.store = user;
        this.items = callbacks;
        this.extra = token;
        this.handler = listener;
        Objects.requireNonNull(service);
    }

    /**
     * For type 5 the layout differs from type 4: source holds the listener, store the callbacks,
     * items the token, extra the request and handler the service.
     */
    public TopicOperationQueue(SetAccountInfoRequest request, UserCallbacks callbacks, ApiCallback listener, AuthToken token, AuthApiClient service) {
        this.type = 5;
        this.source = listener;
        this.store = callbacks;
        this.items = token;
        this.extra = request;
        Objects.requireNonNull(service);
        this.handler = service;
    }

    /**
     * Dispatches on type, and each branch casts the response to the response class its lookup or
     * update returns.
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        switch (this.type) {
            // Type 4 merges the finished update into the cached user, then hands the token,
            // refreshed or not, and the user to the callbacks.
            case 4: {
                AccountUser user = (AccountUser) this.store;
                SetAccountInfoResponse result = (SetAccountInfoResponse) response;
                SetAccountInfoRequest request = (SetAccountInfoRequest) this.source;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("EMAIL");
                ListWrapper deleteAttributes = (ListWrapper) request.deleteAttributes;
                // Naming a field in deleteAttributes wins over a new value: with EMAIL listed, the
                // email is cleared even when request.email is set. Without it, a null
                // request.email leaves the old email in place. Display name and photo URL below
                // follow the same rule.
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
                // A non-empty password only leads to a precondition check on fixed bytes, and no
                // field of the user is changed for it.
                if (!TextUtils.isEmpty((String) request.password)) {
                    byte[] bytes = "redacted".getBytes();
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT));
                }
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty("delete_passkey");
                // Listing delete_passkey resets the passkeys to the shared empty list. Without it
                // the existing passkeys stay as they were.
                if (deleteAttributes.items.contains("delete_passkey")) {
                    EmptyImmutableList passkeyValue = EmptyImmutableList.INSTANCE;
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(passkeyValue);
                    user.passkeys = passkeyValue;
                }
                // The provider list from the response replaces the user's list as a whole. A
                // missing list becomes an empty one, so user.providers is never null afterwards.
                ListWrapper providers = result.providers;
                List list = providers == null ? null : providers.items;
                if (list == null) {
                    list = new ArrayList();
                }
                user.providers = new ListWrapper();
                ((ListWrapper) user.providers).items.addAll(list);
                UserCallbacks callbacks = (UserCallbacks) this.items;
                AuthToken token = (AuthToken) this.extra;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
                String idToken = result.idToken;
                String refreshToken = result.refreshToken;
                // Replace the stored token only when the response carries both values
                if (!TextUtils.isEmpty(idToken) && !TextUtils.isEmpty(refreshToken)) {
                    // The rebuilt token keeps token.tokenType from the old one and takes result.expiresIn as its
                    // third argument.
                    token = new AuthToken(refreshToken, idToken, Long.valueOf(result.expiresIn), token.tokenType);
                }
                // When either response token is empty, the callbacks receive the original token
                // unchanged.
                callbacks.onUserUpdated(token, user);
                return;
            }
            // Type 5 receives the account lookup and turns it into the actual setAccountInfo call
            // for the first returned user.
            case 5: {
                List users = ((GetAccountInfoResponse) response).users.items;
                // A missing or empty user list is reported to the listener in source as "No
                // users", and the service is not called.
                if (users == null || users.isEmpty()) {
                    ((ApiCallback) this.source).onFailure("No users");
                    return;
                } else {
                    // Only users.get(0) is used. The slots are re-cast in the order setAccountInfo
                    // takes them, which matches the type 5 constructor layout.
                    AuthApiClient.setAccountInfo((SetAccountInfoRequest) this.extra, (UserCallbacks) this.store, (ApiCallback) this.source, (AccountUser) users.get(0), (AuthToken) this.items, (AuthApiClient) this.handler);
                    return;
                }
            }
            default: {
                // Type 6 lands here. It builds a fresh request that carries the token's idToken value
                // and the single attribute, then forwards it with only the first user.
                List users = ((GetAccountInfoResponse) response).users.items;
                // A missing or empty user list is reported to the UnlinkCallback in source, and no
                // request is built.
                if (users == null || users.isEmpty()) {
                    ((UnlinkCallback) this.source).onFailure("No users.");
                    return;
                }
                AccountUser user = (AccountUser) users.get(0);
                SetAccountInfoRequest request = new SetAccountInfoRequest(1);
                String tokenValue = ((AuthToken) this.store).idToken;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(tokenValue);
                request.idToken = tokenValue;
                String attribute = (String) this.items;
                // An empty attribute fails the precondition. Otherwise it becomes the only entry
                // this new request adds to deleteProviders, next to the idToken set above.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(attribute);
                ((ListWrapper) request.deleteProviders).items.add(attribute);
                AuthApiClient.setAccountInfo(request, (UserCallbacks) this.extra, (UnlinkCallback) this.source, user, (AuthToken) this.store, ((UnlinkCallback) this.handler).service);
                return;
            }
        }
    }

    /**
     * Routes a failure to whichever slot holds the listener for this type: handler for type 4 and
     * source for type 5. Every other type, type 6 included, converts the message to a status for
     * the UserCallbacks in extra.
     */
    @Override
    public final void onFailure(String message) {
        switch (this.type) {
            case 4:
                ((ApiCallback) this.handler).onFailure(message);
                return;
            case 5:
                ((ApiCallback) this.source).onFailure(message);
                return;
            default:
                ((UserCallbacks) this.extra).onFailure(AuthErrors.toStatus(message));
                return;
        }
    }

    /**
     * Type 6 keeps the parent in handler, and onSuccess() passes on the parent's service field.
     */
    public TopicOperationQueue(UnlinkCallback parent, UnlinkCallback listener, AuthToken token, String attribute, UserCallbacks callbacks) {
        // For type 6, source holds the unlink listener, store the token, items the attribute and
        // extra the callbacks.
        this.type = 6;
        this.source = listener;
        this.store = token;
        this.items = attribute;
        this.extra = callbacks;
        this.handler = parent;
    }

    /**
     * Leaves all five slots null, so the caller must assign the public slots before using a method
     * that reads them, such as buildHmacParams() or build(), which report each slot still unset.
     */
    public TopicOperationQueue(int type) {
        this.type = type;
    }

    /**
     * For type 15, source holds the preferences, store the preference key, items the ","
     * separator, extra the in-memory deque and handler the executor.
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
        // Only the type 15 constructor is used here, so the key and separator always come from the
        // constructor's fixed values.
        TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
        // The deque is the lock, so the restore cannot run alongside any other block synchronized
        // on the same deque.
        synchronized ((ArrayDeque) queue.extra) {
            ((ArrayDeque) queue.extra).clear();
            String stored = ((SharedPreferences) queue.source).getString((String) queue.store, "");
            // An empty stored value, or one without the separator, counts as an empty queue. For
            // example, "a" alone has no comma and restores nothing.
            if (TextUtils.isEmpty(stored) || !stored.contains((String) queue.items)) {
                return queue;
            }
            // A limit of -1 keeps trailing empty strings, so "a,b," splits into "a", "b" and "".
            // The empty entry is then skipped below, leaving a queue of a then b.
            String[] entries = stored.split((String) queue.items, -1);
            if (entries.length == 0) {
                // The corruption is only logged, and the loop still runs over whatever entries
                // exist.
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
     * For type 13, store and items hold the primary and secondary cameras and source holds the
     * dual surface processor node, for use by connectOutputEdge().
     */
    public TopicOperationQueue(CameraInternal primaryCamera, CameraInternal secondaryCamera, DualSurfaceProcessorNode node) {
        this.type = 13;
        this.store = primaryCamera;
        this.items = secondaryCamera;
        this.source = node;
    }

    /**
     * For type 16, store maps each output prefix to its entries, items lists entries in insertion
     * order, extra receives the primary entry, and handler starts as the empty monitoring
     * annotations.
     */
    public TopicOperationQueue(Class cls) {
        this.type = 16;
        this.store = new ConcurrentHashMap();
        this.items = new ArrayList();
        this.source = cls;
        this.handler = MonitoringAnnotations.EMPTY;
    }

    /**
     * Sets every slot and the type as given, for uses such as the component factory and the
     * supplier, whose methods read all five slots.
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
     * For type 7, source holds the context, extra the app and items the client version prefix.
     * store is filled lazily by addRequestHeaders(), and handler holds the locale header value.
     */
    public TopicOperationQueue(Context context, FirebaseApp app, String version) {
        this.type = 7;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.source = context;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        this.extra = app;
        this.items = "Android/Fallback/".concat(version);
    }

    /**
     * Sets the package, certificate, language, version, locale, app id and heartbeat headers on a
     * connection. HttpURLConnection only accepts request properties before it connects, so this
     * must run first.
     */
    public final void addRequestHeaders(HttpURLConnection connection) {
        FirebaseApp app = (FirebaseApp) this.extra;
        // With version "1.0", items is "Android/Fallback/1.0" and the header becomes
        // "Android/Fallback/1.0/FirebaseCore-Android".
        String clientVersion = ((String) this.items) + "/FirebaseCore-Android";
        // The TextPair is built from the context once, then reused for later requests.
        if (((TextPair) this.store) == null) {
            this.store = new TextPair((Context) this.source);
        }
        connection.setRequestProperty("X-Android-Package", ((TextPair) this.store).first);
        connection.setRequestProperty("X-Android-Cert", ((TextPair) this.store).second);
        connection.setRequestProperty("Accept-Language", RequestLocale.languageTag());
        connection.setRequestProperty("X-Client-Version", clientVersion);
        // handler is set to null at the end when no App Check provider exists. A later call on the
        // same object then sends a null locale unless handler is set again.
        connection.setRequestProperty("X-Firebase-Locale", (String) this.handler);
        app.checkNotDeleted();
        connection.setRequestProperty("X-Firebase-GMPID", app.options.b);
        // When the auth dependencies or their heartbeat controller are absent, no heartbeat is
        // fetched and X-Firebase-Client is set with null.
        AuthDependencies dependencies = (AuthDependencies) app.get(AuthDependencies.class);
        String heartbeats = null;
        if (dependencies != null) {
            HeartbeatController heartbeatSource = (HeartbeatController) dependencies.heartbeatProvider.get();
            if (heartbeatSource != null) {
                try {
                    DefaultHeartbeatController heartbeatController = (DefaultHeartbeatController) heartbeatSource;
                    // While the device user is still locked, an empty string is used instead of
                    // running the task. Otherwise the header task runs on the controller's
                    // executor, and this thread blocks in Tasks.await until it finishes.
                    heartbeats = (String) Tasks.await(!heartbeatController.context.getSystemService(UserManager.class).isUserUnlocked() ? Tasks.forResult("") : Tasks.call(heartbeatController.executor, new HeartbeatHeaderTask(heartbeatController, 0)));
                } catch (ExecutionException | InterruptedException e) {
                    // A failed or interrupted heartbeat fetch is only logged, and the request goes
                    // on with a null heartbeat header.
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
                }
            }
        }
        connection.setRequestProperty("X-Firebase-Client", heartbeats);
        AuthDependencies appCheckDependencies = (AuthDependencies) app.get(AuthDependencies.class);
        // Without App Check dependencies or a provider, no App Check header is added and the
        // method returns after clearing the locale.
        if (appCheckDependencies == null || appCheckDependencies.appCheckProvider.get() == null) {
            if (!TextUtils.isEmpty(null)) {
                connection.setRequestProperty("X-Firebase-AppCheck", null);
            }
            this.handler = null;
            return;
        }
        com.google.protobuf.p_2.throwUnsupported();
    }

    /**
     * Adds one enabled key's primitive to the builder: it parses the key, derives the output
     * prefix, files the entry under that prefix and in the ordered list, and records it as primary
     * if asked. A null store is reported as use after build.
     */
    public final void addPrimitive(Object fullPrimitive, Object primitive, KeysetKey key, boolean isPrimary) throws GeneralSecurityException {
        Object primitives = this.store;
        if (primitives == null) {
            Throws.illegalState("addPrimitive cannot be called after build");
            return;
        }
        if (fullPrimitive == null && primitive == null) {
            SecurityErrors.fail("at least one of the `fullPrimitive` or `primitive` must be set");
            return;
        }
        if (key.getStatus() != KeyStatusType.ENABLED) {
            SecurityErrors.fail("only ENABLED key is allowed");
            return;
        }
        // RAW keys carry no id requirement into the parsed key, and every other prefix type passes
        // its key id.
        Integer idRequirement = key.getOutputPrefixType() == OutputPrefixType.RAW ? null : key.getKeyId();
        // The key material goes through the global serialization registry, so a key the registry
        // cannot parse stops the add before any entry is stored.
        LegacyProtoKey parsedKey = SerializationRegistry.INSTANCE.parseKey(ProtoKeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getMaterialType(), key.getOutputPrefixType(), idRequirement));
        byte[] prefix;
        if (key.getOutputPrefixType().equals(OutputPrefixType.LEGACY) || key.getOutputPrefixType().equals(OutputPrefixType.CRUNCHY)) {
            // LEGACY and CRUNCHY share a 5-byte prefix: a 0 byte, then the key id in big-endian
            // order. Key id 0x01020304 gives 00 01 02 03 04.
            prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
        } else if (key.getOutputPrefixType().equals(OutputPrefixType.TINK)) {
            // TINK uses the same layout with a leading 1 byte, so key id 7 gives 01 00 00 00 07.
            prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
        } else if (key.getOutputPrefixType().equals(OutputPrefixType.RAW)) {
            prefix = LegacyProtoKey.RAW_PREFIX;
        } else {
            SecurityErrors.fail("unknown output prefix type");
            return;
        }
        PrimitiveEntry entry = new PrimitiveEntry(fullPrimitive, primitive, prefix, key.getStatus(), key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);
        byte[] entryPrefix = entry.outputPrefix;
        // The map key copies the prefix bytes, so later changes to entry.outputPrefix leave the key
        // unchanged.
        Prefix prefixKey = new Prefix(entryPrefix != null ? Arrays.copyOf(entryPrefix, entryPrefix.length) : null);
        ConcurrentHashMap entriesByPrefix = (ConcurrentHashMap) primitives;
        // put returns the list that was stored before. When there was one, the singleton just
        // stored is replaced by the old entries plus the new one, in insertion order. The lists
        // are unmodifiable, so each addition builds a new list.
        List previous = (List) entriesByPrefix.put(prefixKey, Collections.unmodifiableList(Collections.singletonList(entry)));
        if (previous != null) {
            ArrayList merged = new ArrayList();
            merged.addAll(previous);
            merged.add(entry);
            entriesByPrefix.put(prefixKey, Collections.unmodifiableList(merged));
        }
        ((ArrayList) this.items).add(entry);
        if (isPrimary) {
            // A second primary is reported only after the entry has been added to both
            // collections.
            if (((PrimitiveEntry) this.extra) != null) {
                Throws.illegalState("you cannot set two primary primitives");
                return;
            }
            this.extra = entry;
        }
    }

    /**
     * Each of the five slots must be set: source the AES key size, store the HMAC key size, items
     * the tag size, extra the hash type and handler the variant. The tag size is then checked
     * against the hash output before the params are built.
     */
    public final AesCtrHmacParams buildHmacParams() throws GeneralSecurityException {
        if ((Integer) this.source == null) {
            SecurityErrors.fail("AES key size is not set");
            return null;
        }
        if ((Integer) this.store == null) {
            SecurityErrors.fail("HMAC key size is not set");
            return null;
        }
        Integer tagSize = (Integer) this.items;
        if (tagSize == null) {
            SecurityErrors.fail("tag size is not set");
            return null;
        }
        if ((ParamOption) this.extra == null) {
            SecurityErrors.fail("hash type is not set");
            return null;
        }
        if ((ParamOption) this.handler == null) {
            SecurityErrors.fail("variant is not set");
            return null;
        }
        int tagSizeBytes = tagSize;
        ParamOption hashType = (ParamOption) this.extra;
        // The tag may not exceed the digest length in bytes: 20, 28, 32, 48 or 64. For example,
        // SHA256 with a tag size of 33 throws, and 32 passes. Only this upper bound is checked
        // here.
        if (hashType == ParamOption.SHA1) {
            if (tagSizeBytes > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == ParamOption.SHA224) {
            if (tagSizeBytes > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == ParamOption.SHA256) {
            if (tagSizeBytes > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == ParamOption.SHA384) {
            if (tagSizeBytes > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            // A hash type other than the five known ones fails before any tag check.
            if (hashType != ParamOption.SHA512) {
                SecurityErrors.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            }
            if (tagSizeBytes > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        // The variant in handler is passed before the hash type in extra, the reverse of the slot
        // order checked above.
        return new AesCtrHmacParams((Integer) this.source, (Integer) this.store, (Integer) this.items, (ParamOption) this.handler, (ParamOption) this.extra);
    }

    /**
     * Each input's camera is passed only when its hasCameraTransform flag is set. The output format comes from the
     * primary entry.
     */
    public final void connectOutputEdge(CameraInternal primaryCamera, CameraInternal secondaryCamera, SurfaceEdge primaryInput, SurfaceEdge secondaryInput, Map.Entry entry) {
        // The entry maps one output config to its output edge, and the log line records which edge
        // is being linked.
        SurfaceEdge outputEdge = (SurfaceEdge) entry.getValue();
        Logger.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge);
        Size size = primaryInput.streamSpec.resolution;
        CameraInternal primaryCameraOrNull = primaryInput.hasCameraTransform ? primaryCamera : null;
        CameraInputInfo primaryInfo = new CameraInputInfo(size, ((DualOutConfig) entry.getKey()).primary.cropRect, primaryCameraOrNull, ((DualOutConfig) entry.getKey()).primary.rotationDegrees, ((DualOutConfig) entry.getKey()).primary.mirroring);
        Size secondarySize = secondaryInput.streamSpec.resolution;
        CameraInternal secondaryCameraOrNull = secondaryInput.hasCameraTransform ? secondaryCamera : null;
        CameraInputInfo secondaryInfo = new CameraInputInfo(secondarySize, ((DualOutConfig) entry.getKey()).secondary.cropRect, secondaryCameraOrNull, ((DualOutConfig) entry.getKey()).secondary.rotationDegrees, ((DualOutConfig) entry.getKey()).secondary.mirroring);
        // Only the primary config's format is used. The secondary config contributes crop,
        // rotation and mirroring alone.
        int format = ((DualOutConfig) entry.getKey()).primary.format;
        Objects.requireNonNull(outputEdge);
        // This must run on the main thread on an open edge. hasConsumer is set right after the
        // check, so a second link on the same edge fails.
        Threads.checkMainThread();
        outputEdge.checkNotClosed();
        Checks.checkState("Consumer can only be linked once.", !outputEdge.hasConsumer);
        outputEdge.hasConsumer = true;
        SettableSurface surfaceOutput = outputEdge.settableSurface;
        // Once the edge's surface is ready, SurfaceOutputFunction builds the output from both
        // input infos on the main-thread executor.
        ListenableFuture future = Futures.transformAsync(surfaceOutput.getSurface(), new SurfaceOutputFunction(outputEdge, surfaceOutput, format, primaryInfo, secondaryInfo), CameraExecutors.mainThreadExecutor());
        // The result goes to a callback holding this node and the edge, which also runs on the
        // main thread.
        FutureCallback callback = new FutureCallback(22, this, outputEdge);
        MainThreadExecutor executor = CameraExecutors.mainThreadExecutor();
        future.addListener(new CallbackListener(0, future, callback), executor);
    }

    /**
     * Collects the name of each unset slot. With surface and mirrorMode missing, the error reads
     * "Missing required properties: surface mirrorMode". Only a fully set builder yields an
     * OutputConfig.
     */
    public final OutputConfig build() {
        String missing = ((DeferrableSurface) this.source) == null ? " surface" : "";
        if (((List) this.store) == null) {
            missing = missing.concat(" sharedSurfaces");
        }
        if (((Integer) this.items) == null) {
            missing = missing.concat(" mirrorMode");
        }
        if (((Integer) this.extra) == null) {
            missing = missing.concat(" surfaceGroupId");
        }
        if (((DynamicRange) this.handler) == null) {
            missing = missing.concat(" dynamicRange");
        }
        if (missing.isEmpty()) {
            return new OutputConfig((DeferrableSurface) this.source, (List) this.store, (Integer) this.items, (Integer) this.extra, (DynamicRange) this.handler);
        }
        Throws.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Builds the component from the five Qualified slots, in slot order, together with the
     * container.
     */
    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseAuthRegistrar._lambda$getComponents$0((Qualified) this.source, (Qualified) this.store, (Qualified) this.items, (Qualified) this.extra, (Qualified) this.handler, container);
    }

    /**
     * Only type 11 has its own form, listing the snapshot version, target changes, mismatches,
     * document updates and resolved limbo documents from the slots in order. Every other type uses
     * Object.toString().
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 11:
                StringBuilder builder = new StringBuilder("RemoteEvent{snapshotVersion=");
                builder.append((SnapshotVersion) this.source);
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
        // Each slot is a Supplier queried on every call, so the scheduler gets whatever the
        // suppliers return at that moment.
        Executor executor = (Executor) ((Supplier) this.source).get();
        BackendRegistry registry = (BackendRegistry) ((Supplier) this.store).get();
        Supplier scheduler = (Supplier) ((Supplier) this.items).get();
        EventStore primaryStore = (EventStore) ((Supplier) this.extra).get();
        EventStore secondaryStore = (EventStore) ((Supplier) this.handler).get();
        return new DefaultScheduler(executor, registry, scheduler, primaryStore, secondaryStore);
    }
}
