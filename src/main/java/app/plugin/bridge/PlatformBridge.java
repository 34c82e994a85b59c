package app.plugin.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.bridge.CallChannel;
import app.collect.AppContextHolder;
import app.collect.BaseProxy;

import auth.EnrollmentSecret;

import backend.ContextFactory;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerKey;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth_api.StartTotpMfaEnrollmentResponse;
import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.internal.firebase_auth_api.EnrollmentResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.x0_2;

import app.util.Supplier;

import channel.CallListener;

import app.collect.Preconditions;
import common.TelemetryRecord;

import compat.TaskDescriptions;

import concurrent.CompleterResolver;
import app.concurrent.ResultCompleter;

import crypto.EnginePolicy;
import crypto.EngineFactory;

import embedding.HostFragment;

import engine.MessageExecutor;

import events.EventSink;


import flows.CollectorAdapter;

import fragment.FragmentCoordinator;
import fragment.LaunchedFragment;
import fragment.MenuForwarder;
import fragment.UiFragment;

import functions.CompleterFunction;

import futures.ListenableFuture;
import futures.ResultListener;

import host.PlatformDelegate;

import ids.IdSource;

import errors.NullChecks;


import io.flutter.plugin.platform.SystemUiChangeListener;
import io.flutter.plugins.firebase.firestore.Throws;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import service.ServiceClient;
import service.ServiceProxy;

import menu.MenuCallback;
import menu.MenuModel;

import messaging.JsonCodec;
import messaging.Messenger;

import modules.ContextModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platformchannel.ClipFormat;
import platformchannel.HapticType;
import platformchannel.OrientationKind;
import platformchannel.SoundKind;
import platformchannel.UiMode;

import plugin.ChannelMessage;
import plugin.ProtoMessage;
import plugin.ResultSink;
import plugin.SystemPlugin;

import processtext.TextProcessor;

import util.ProtoErrors;

import result.ActivityResultHandler;

import time.ClockSource;


import location.ParcelHelper;

import widget.OverflowPresenter;
import widget.OverlayStyle;

/**
 * Each instance serves one role, chosen by kind. target holds the object that role works on and is
 * cast to the type each method expects. Calling a method meant for another kind fails with
 * ClassCastException.
 */
public final class PlatformBridge implements OnCompleteListener, ActivityResultHandler, ResultListener, RemoteCall,
        EnginePolicy, CallListener, Supplier, MenuCallback, EventSink, Continuation, Flow,
        CompleterResolver {

    /**
     * Set only by getInstance(Context).
     */
    public static PlatformBridge sharedInstance;
    /**
     * Created lazily by getDefaultInstance with kind 24, which leaves target null.
     */
    public static PlatformBridge defaultInstance;
    /**
     * kind is fixed for the lifetime of the instance. target may be replaced, as getPreferences
     * does.
     */
    public final int kind;
    public Object target;

    /**
     * Kind 0: target is the SignInStore. The stored options are looked up only when a non-empty
     * default account id exists.
     */
    public PlatformBridge(Context context) {
        this.kind = 0;
        SignInStore store = SignInStore.getInstance(context);
        this.target = store;
        store.loadDefaultAccount();
        String accountId = store.getValue("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            String optionsJson = store.getValue(SignInStore.keyFor("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    // Parsed only to validate the stored options; the result is discarded.
                    GoogleSignInOptions.i(optionsJson);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public static PlatformBridge getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new PlatformBridge(24, (byte) 0);
        }
        return defaultInstance;
    }

    /**
     * Nested arrays and objects are converted recursively. Every other value, including
     * JSONObject.NULL, is added unchanged.
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int index = 0; index < array.length(); index++) {
            Object value = array.get(index);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Same conversion as toList. Key order follows HashMap, not the JSON text.
     */
    public static HashMap toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The application context is stored so the singleton holds no Activity. Only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static synchronized PlatformBridge getInstance(Context context) {
        PlatformBridge platformBridge;
        synchronized (PlatformBridge.class) {
            context = context.getApplicationContext();
            platformBridge = sharedInstance;
            if (platformBridge == null) {
                platformBridge = new PlatformBridge(context);
                sharedInstance = platformBridge;
            }
        }
        return platformBridge;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Target must be a Toolbar. Prepare is dispatched only while no overflow menu is showing.
     * Iteration uses the copy-on-write list's snapshot, so listeners may change the list during
     * dispatch.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.a.o0;
        if (presenter == null || !presenter.isOverflowShowing()) {
            Iterator it = ((CopyOnWriteArrayList<MenuForwarder>) toolbar.B0.b).iterator();
            while (it.hasNext()) {
                ((MenuForwarder) it.next()).coordinator.dispatchPrepareMenu();
            }
        }
    }

    @Override
    public final Object attachCompleter(ResultCompleter completer) {
        return ((CompleterFunction) this.target).invoke(completer);
    }

    /**
     * Sends the record as transaction code 1 with flag 1, which is one-way, so no reply parcel is
     * passed. The task source is completed only after transact returns. Any exception is rethrown
     * unchecked and leaves the task source uncompleted.
     */
    @Override
    public final void accept(Object client, TaskCompletionSource source) {
        try {
            BaseProxy service = (ServiceProxy) ((ServiceClient) client).getService();
            TelemetryRecord record = (TelemetryRecord) this.target;
            Parcel data = service.obtainParcel();
            ParcelHelper.writeTyped(data, record);
            try {
                // One-way transaction with code 1.
                service.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel is recycled even when transact throws.
                data.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        FragmentCoordinator coordinator = (FragmentCoordinator) this.target;
        // Keys and values come from the same map in the same iteration order, so permissions[i]
        // pairs with grantResults[i].
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int index = 0; index < grants.size(); index++) {
            // true becomes 0, which is granted, and false becomes -1, which is denied. For example
            // {A=true, B=false} gives [0, -1].
            grantResults[index] = ((Boolean) grants.get(index)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Requests are answered in FIFO order. With an empty queue the result is logged and
        // dropped.
        LaunchedFragment launched = (LaunchedFragment) coordinator.launchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launched.who;
        int requestCode = launched.requestCode;
        UiFragment fragment = coordinator.store.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void appendItem(Object item) {
        ((ArrayList) this.target).add(item);
    }

    /**
     * null is ignored, and an empty array adds nothing. Arrays, collections, iterables and
     * iterators are supported, and an iterator is consumed. Any other type throws
     * UnsupportedOperationException.
     */
    public final void addAllItems(Object items) {
        ArrayList<Object> list = (ArrayList) this.target;
        if (items != null) {
            if (items instanceof Object[]) {
                Object[] array = (Object[]) items;
                if (array.length > 0) {
                    // Grows the list once before the bulk add.
                    list.ensureCapacity(list.size() + array.length);
                    Collections.addAll(list, array);
                    return;
                }
                return;
            }
            if (items instanceof Collection) {
                list.addAll((Collection) items);
            } else if (items instanceof Iterable) {
                for (Object item : (Iterable<?>) items) {
                    list.add(item);
                }
            } else {
                if (!(items instanceof Iterator)) {
                    throw new UnsupportedOperationException("Don't know how to spread " + items.getClass());
                }
                Iterator<?> it = (Iterator) items;
                while (it.hasNext()) {
                    list.add(it.next());
                }
            }
        }
    }

    /**
     * Providers are tried in the fixed order of this array, and uninstalled ones are skipped. The
     * first provider that creates the engine is used. If all fail, the first failure becomes the
     * cause; if none are installed, the cause is null.
     */
    @Override
    public final Object createEngine(String algorithm) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList providers = new ArrayList();
            // The bound 3 must match the length of providerNames.
            for (int index = 0; index < 3; index++) {
                Provider provider = Security.getProvider(providerNames[index]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            Iterator it = providers.iterator();
            Exception firstError = null;
            while (it.hasNext()) {
                Provider provider = (Provider) it.next();
                try {
                    return ((EngineFactory) this.target).getInstance(algorithm, provider);
                } catch (Exception e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", firstError);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns {"message": {...stored fields, "to": messageId}}. Any stored "to" field is
     * overwritten. Returns null when nothing is stored or the JSON does not parse.
     */
    public final HashMap getStoredMessage(String messageId) {
        String json = getPreferences().getString(messageId, null);
        if (json != null) {
            try {
                HashMap result = new HashMap(1);
                HashMap message = toMap(new JSONObject(json));
                message.put("to", messageId);
                result.put("message", message);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Kind 21 builds a ContextFactory from the module's context. Every other kind expects a
     * Supplier that supplies a Context and returns its package name.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 21: {
                Context context = (Context) ((ContextModule) this.target).context;
                return new ContextFactory(context, new ClockSource(12), new x0_2(12), 4);
            }
            default: {
                Supplier source = (Supplier) this.target;
                Context context = (Context) source.get();
                String packageName = context.getPackageName();
                if (packageName == null) {
                    NullChecks.fail("Cannot return null from a non-@Nullable @Provides method");
                    return null;
                }
                return packageName;
            }
        }
    }

    /**
     * Opens the named preferences once in mode 0, which is MODE_PRIVATE, and caches them in
     * target. AppContextHolder.appContext must be set before the first call.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences preferences = (SharedPreferences) this.target;
        if (preferences == null) {
            this.target = AppContextHolder.appContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return (SharedPreferences) target;
    }

    /**
     * Kind 10 answers platform channel methods through the PlatformDelegate. Every other kind
     * answers ProcessText methods. When the delegate or processor is null, result is never called.
     */
    @Override
    public final void onMethodCall(ChannelMessage call, ResultSink result) {
        // This default is used only by mask 11 in the orientation switch, and no other case reads
        // it before assigning it.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
        boolean hasText = false;
        switch (this.kind) {
            case 10: {
                u9_2 channel = (u9_2) this.target;
                PlatformDelegate delegate = (PlatformDelegate) channel.c_3;
                if (delegate != null) {
                    String method = (String) call.primary;
                    Object arguments = call.secondary;
                    try {
                        switch (method) {
                            case "SystemNavigator.setFrameworkHandlesBack": {
                                boolean frameworkHandlesBack = (Boolean) arguments;
                                HostFragment fragment = (HostFragment) ((SystemPlugin) delegate.target).delegate;
                                // Back handling changes only if the fragment opted in through its
                                // arguments. Success is reported either way.
                                if (fragment != null
                                        && fragment.arguments.getBoolean("should_automatically_handle_on_back_pressed", false)) {
                                    fragment.backCallback.setEnabled(frameworkHandlesBack);
                                }
                                result.success(null);
                                return;
                            }
                            case "Share.invoke": {
                                String text = (String) arguments;
                                SystemPlugin plugin = (SystemPlugin) delegate.target;
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", text);
                                ((Activity) plugin.activity).startActivity(Intent.createChooser(intent, null));
                                result.success(null);
                                return;
                            }
                            case "SystemNavigator.pop":
                                delegate.popNavigator();
                                result.success(null);
                                return;
                            case "Clipboard.setData": {
                                String text = ((JSONObject) arguments).getString("text");
                                ClipboardManager clipboardManager = (ClipboardManager) ((Activity) ((SystemPlugin) delegate.target).activity)
                                        .getSystemService("clipboard");
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("text label?", text));
                                result.success(null);
                                return;
                            }
                            case "SystemChrome.setSystemUIChangeListener": {
                                SystemPlugin plugin = (SystemPlugin) delegate.target;
                                View decorView = ((Activity) plugin.activity).getWindow().getDecorView();
                                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiChangeListener(plugin,
                                        decorView));
                                result.success(null);
                                return;
                            }
                            case "SystemChrome.setApplicationSwitcherDescription":
                                try {
                                    JSONObject description = (JSONObject) arguments;
                                    int color = description.getInt("primaryColor");
                                    // A non-zero color has its alpha forced to opaque, so 0x336699
                                    // becomes 0xFF336699. Zero is passed through as 0.
                                    if (color != 0) {
                                        color |= -16777216;
                                    }
                                    String label = description.getString("label");
                                    Activity activity = (Activity) ((SystemPlugin) delegate.target).activity;
                                    // Below API 28 this uses the constructor that takes a label,
                                    // an icon and a color. From 28 on, creation goes through
                                    // TaskDescriptions.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        activity.setTaskDescription(new ActivityManager.TaskDescription(label, null, color));
                                    } else {
                                        activity.setTaskDescription(TaskDescriptions.create(color, label));
                                    }
                                    result.success(null);
                                    return;
                                } catch (JSONException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "HapticFeedback.vibrate":
                                try {
                                    delegate.vibrate(HapticType.fromValue((String) arguments));
                                    result.success(null);
                                    return;
                                } catch (NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "SystemSound.play":
                                try {
                                    SoundKind sound = SoundKind.fromValue((String) arguments);
                                    SystemPlugin plugin = (SystemPlugin) delegate.target;
                                    // Only CLICK plays a sound, effect 0. Other known kinds
                                    // succeed silently.
                                    if (sound == SoundKind.CLICK) {
                                        ((Activity) plugin.activity).getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
                                    }
                                    result.success(null);
                                    return;
                                } catch (NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "SystemChrome.restoreSystemUIOverlays":
                                ((SystemPlugin) delegate.target).restoreSystemOverlays();
                                result.success(null);
                                return;
                            case "Clipboard.hasStrings": {
                                ClipboardManager clipboardManager = (ClipboardManager) ((Activity) ((SystemPlugin) delegate.target).activity)
                                        .getSystemService("clipboard");
                                if (clipboardManager.hasPrimaryClip()) {
                                    ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                                    if (primaryClipDescription != null) {
                                        hasText = primaryClipDescription.hasMimeType("text/*");
                                    }
                                }
                                JSONObject response = new JSONObject();
                                response.put("value", hasText);
                                result.success(response);
                                return;
                            }
                            case "SystemChrome.setEnabledSystemUIMode":
                                try {
                                    // Ordinals 0, 1 and 2 map to LEAN_BACK, IMMERSIVE and
                                    // IMMERSIVE_STICKY. Every other ordinal maps to EDGE_TO_EDGE.
                                    int ordinal = UiMode.fromValue((String) arguments).ordinal();
                                    UiMode mode = ordinal != 0
                                            ? ordinal != 1
                                            ? ordinal != 2
                                            ? UiMode.EDGE_TO_EDGE
                                            : UiMode.IMMERSIVE_STICKY : UiMode.IMMERSIVE : UiMode.LEAN_BACK;
                                    delegate.showUiMode(mode);
                                    result.success(null);
                                    return;
                                } catch (NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "SystemChrome.setSystemUIOverlayStyle":
                                try {
                                    OverlayStyle style = u9_2.parseOverlayStyle(channel, (JSONObject) arguments);
                                    ((SystemPlugin) delegate.target).applyOverlayStyle(style);
                                    result.success(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "Clipboard.getData": {
                                String formatName = (String) arguments;
                                ClipFormat format;
                                // A null format name is passed on as a null format.
                                if (formatName != null) {
                                    try {
                                        format = ClipFormat.fromValue(formatName);
                                    } catch (NoSuchFieldException e) {
                                        result.error("error", "No such clipboard content format: " + formatName, null);
                                        return;
                                    }
                                } else {
                                    format = null;
                                }
                                CharSequence contents = delegate.getClipboardData(format);
                                // Empty clipboard contents are reported as success with null, not
                                // as an error.
                                if (contents != null) {
                                    JSONObject response = new JSONObject();
                                    response.put("text", contents);
                                    result.success(response);
                                    return;
                                }
                                result.success(null);
                                return;
                            }
                            case "SystemChrome.setEnabledSystemUIOverlays":
                                try {
                                    delegate.showOverlays(u9_2.parseOverlays(channel, (JSONArray) arguments));
                                    result.success(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            case "SystemChrome.setPreferredOrientations":
                                try {
                                    JSONArray orientations = (JSONArray) arguments;
                                    // Bit mask of all requested orientations, and the mask after the first one.
                                    int mask = 0;
                                    int firstMask = 0;
                                    for (int index = 0; index < orientations.length(); index++) {
                                        int ordinal = OrientationKind.fromValue(orientations.getString(index)).ordinal();
                                        if (ordinal == 0) {
                                            mask |= 1;
                                        } else if (ordinal == 1) {
                                            mask |= 4;
                                        } else if (ordinal == 2) {
                                            mask |= 2;
                                        } else if (ordinal == 3) {
                                            mask |= 8;
                                        }
                                        // Holds the bit of the first recognised orientation. Later
                                        // items never change it.
                                        if (firstMask == 0) {
                                            firstMask = mask;
                                        }
                                    }
                                    // Single-bit masks map to Android orientation constants: bit 1
                                    // to portrait (1), bit 2 to landscape (0), bit 4 to reverse
                                    // portrait (9) and bit 8 to reverse landscape (8). Mask 5
                                    // gives user portrait (12), mask 10 user landscape (11) and
                                    // mask 15 full user (13). An empty list leaves the mask at 0
                                    // and requests unspecified (-1).
                                    if (mask != 0) {
                                        switch (mask) {
                                            case 2:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                                break;
                                            case 3:
                                            case 6:
                                            case 7:
                                            case 9:
                                            case 12:
                                            case 13:
                                            case 14:
                                                // For mixed masks such as 3 or 6, the first
                                                // requested orientation wins. For example, bit 2
                                                // first and then bit 1 gives mask 3 and firstMask 2,
                                                // which means landscape (0).
                                                if (firstMask == 2) {
                                                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                                } else if (firstMask == 4) {
                                                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                                                } else if (firstMask == 8) {
                                                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                                                } else {
                                                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                                }
                                                break;
                                            case 4:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                                                break;
                                            case 5:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                                                break;
                                            case 8:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                                                break;
                                            case 10:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                                                break;
                                            // Mask 11 keeps the initial value of 2, the user
                                            // orientation.
                                            case 11:
                                                break;
                                            case 15:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                                                break;
                                            default:
                                                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                                break;
                                        }
                                    } else {
                                        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                                    }
                                    ((Activity) ((SystemPlugin) delegate.target).activity).setRequestedOrientation(orientation);
                                    result.success(null);
                                    return;
                                } catch (JSONException | NoSuchFieldException e) {
                                    result.error("error", e.getMessage(), null);
                                    return;
                                }
                            default:
                                break;
                        }
                        // Unknown method names end here. A JSONException from any case, such as a
                        // missing "text" key in Clipboard.setData, reaches the outer catch.
                        result.notImplemented();
                    } catch (JSONException e) {
                        result.error("error", "JSON error: " + e.getMessage(), null);
                    }
                }
                return;
            }
            default: {
                u9_2 channel = (u9_2) this.target;
                TextProcessor processor = (TextProcessor) channel.c_3;
                if (processor != null) {
                    String method = (String) call.primary;
                    Object arguments = call.secondary;
                    if (!method.equals("ProcessText.processTextAction")) {
                        if (!method.equals("ProcessText.queryTextActions")) {
                            result.notImplemented();
                        } else {
                            try {
                                result.success(processor.queryTextActions());
                            } catch (IllegalStateException e) {
                                result.error("error", e.getMessage(), null);
                            }
                        }
                    } else {
                        try {
                            // Arguments must be a list of [actionId, text, readOnly]. The
                            // processor answers result itself.
                            ArrayList list = (ArrayList) arguments;
                            String actionId = (String) list.get(0);
                            String text = (String) list.get(1);
                            boolean readOnly = (Boolean) list.get(2);
                            ((TextProcessor) channel.c_3).processTextAction(actionId, text, readOnly, result);
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Removes the stored entry, then removes "id," from the comma-terminated list. For example,
     * "a,b,c," with "b" removed becomes "a,c,". The two edits are applied separately.
     */
    public final void removeNotificationId(String notificationId) {
        getPreferences().edit().remove(notificationId).apply();

        String ids = getPreferences().getString("notification_ids", "");
        if (!ids.isEmpty()) {
            getPreferences().edit().putString("notification_ids", ids.replace(notificationId.concat(","), "")).apply();
        }
    }

    /**
     * Holds both this instance's monitor and the store's lock. The lock is released on success and
     * on failure.
     */
    public final synchronized void clearPreferences() {
        SignInStore store = (SignInStore) this.target;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            // apply() commits the change in memory and writes it to disk asynchronously.
            store.preferences.edit().clear().apply();
            lock.unlock();
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }

    /**
     * Counts down whether the task succeeded or not.
     */
    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * The list is copied before it is handed to the pending result.
     */
    @Override
    public final void onSuccess(Object value) {
        List list = (List) value;
        ((ListenableFuture) this.target).set(new ArrayList(list));
    }

    /**
     * The suspension marker is passed through. Any other outcome from the upstream collect is
     * replaced by Unit.INSTANCE.
     */
    @Override
    public final Object collect(FlowCollector consumer, kotlin.coroutines.Continuation resumption) {
        Object outcome = ((Flow) this.target).collect(new CollectorAdapter(consumer, 1), resumption);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }

    /**
     * A failed task becomes a failed task with the same exception. A successful one must carry
     * non-empty key, algorithm and session strings. Any other response type is reported with its
     * class name, and null is returned.
     */
    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            return Tasks.forException(exception);
        }
        EnrollmentResponse response = (EnrollmentResponse) task.getResult();
        if (response instanceof StartTotpMfaEnrollmentResponse) {
            StartTotpMfaEnrollmentResponse enrollment = (StartTotpMfaEnrollmentResponse) response;
            String secretKey = enrollment.secretKey;
            Preconditions.checkNotEmpty(secretKey);
            String hashAlgorithm = enrollment.hashAlgorithm;
            Preconditions.checkNotEmpty(hashAlgorithm);
            int codeLength = enrollment.codeLength;
            int codeInterval = enrollment.codeInterval;
            long deadline = enrollment.deadline;
            String sessionInfo = enrollment.sessionInfo;
            Preconditions.checkNotEmpty(sessionInfo);
            FirebaseAuth auth = (FirebaseAuth) this.target;
            return Tasks.forResult(new EnrollmentSecret(secretKey, hashAlgorithm, codeLength, codeInterval, deadline,
                    sessionInfo, auth));
        }
        Throws.illegalArgument(ProtoErrors.concat(
                "Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
                response.getClass().getName(), "."));
        return null;
    }

    /**
     * Kind 16 prints name/value pairs. An odd trailing element is dropped, so ["a","1","b"] prints
     * "a: 1\n".
     */
    @Override
    public final String toString() {
        Object value = this.target;
        switch (this.kind) {
            case 16:
                // Name/value pairs stored flat, one "name: value" line per pair.
                StringBuilder builder = new StringBuilder();
                String[] namesAndValues = (String[]) value;
                for (int pair = 0; pair < namesAndValues.length / 2; pair++) {
                    int nameIndex = pair * 2;
                    builder.append((nameIndex < 0 || nameIndex >= namesAndValues.length) ? null : namesAndValues[nameIndex]);
                    builder.append(": ");
                    int valueIndex = nameIndex + 1;
                    builder.append((valueIndex < 0 || valueIndex >= namesAndValues.length) ? null : namesAndValues[valueIndex]);
                    builder.append("\n");
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only a timeout fails the pending result. Any other failure completes it with an empty list.
     */
    @Override
    public final void onFailure(Throwable error) {
        boolean timedOut = error instanceof TimeoutException;
        ListenableFuture pending = (ListenableFuture) this.target;
        if (timedOut) {
            pending.setException(error);
        } else {
            pending.set(Collections.emptyList());
        }
    }

    public PlatformBridge(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * Kind 4. The second argument is ignored.
     */
    public PlatformBridge(ListenerHolder holder,
            ListenerKey unused) {
        this.kind = 4;
        this.target = holder;
    }

    /**
     * The marker only selects this overload. Kind 24 leaves target null, and every other kind gets
     * a new HashMap.
     */
    public PlatformBridge(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 24:

                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    /**
     * Kind 19: the list that appendItem and addAllItems add to.
     */
    public PlatformBridge(int capacity) {
        this.kind = 19;
        this.target = new ArrayList(capacity);
    }

    /**
     * Kind 26: the counter starts at 0, and the source is not kept.
     */
    public PlatformBridge(IdSource source) {
        this.kind = 26;
        this.target = new AtomicInteger(0);
    }

    /**
     * Kind 16: a flat snapshot of the entries as strings. Later changes to the message are not
     * reflected.
     */
    public PlatformBridge(ProtoMessage protoMessage) {
        this.kind = 16;
        ArrayList entries = protoMessage.entries;
        this.target = (String[]) entries.toArray(new String[entries.size()]);
    }

    /**
     * Kind 9 registers a keyboard handler on "flutter/keyboard" using JSON. target stays null.
     */
    public PlatformBridge(Messenger messenger) {
        this.kind = 9;
        u9_2 keyboardChannel = new u9_2(this);
        new CallChannel(messenger, "flutter/keyboard", JsonCodec.INSTANCE).setCallHandler(keyboardChannel);
    }

    /**
     * Kind 12 registers a content handler on "flutter/sensitivecontent". target stays null.
     */
    public PlatformBridge(MessageExecutor executor) {
        this.kind = 12;
        PlatformDelegate contentHandler = new PlatformDelegate(this, 10);
        new CallChannel(executor, "flutter/sensitivecontent", JsonCodec.INSTANCE).setCallHandler(contentHandler);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(t)" so the
        // compiler sees the branch end. The method itself never returns.
        throw (T) thrown;
    }
}
