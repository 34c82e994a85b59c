package com.example.kidguard;

import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import components.ComponentContainer;

import app.authuser.AuthAccount;
import app.bridge.CallChannel;
import app.bridge.ParseMode;
import app.bridge.ParseState;
import app.bridge.TaggedHolder;
import app.bridge.ChannelAdapter;
import app.codec.StandardCodec;
import app.firebasecore.AppLookup;
import app.plugin.bridge.PlatformBridge;
import channels.MessageChannel;
import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import host.PlatformDelegate;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.auth.FirebaseAuthCodec;
import io.flutter.view.AccessibilityBridge;
import io.flutter.view.AccessibilityMessageHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import lifecycle.LifecycleState;
import messaging.JsonCodec;
import messaging.Messenger;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import platform.bridge.PluginBridge;
import plugin.SystemPlugin;
import processtext.TextProcessor;
import results.Codecs;

/**
 * The Flutter side's start, as the README runs it: the engine's and its plugins' part is done here and no more. On
 * the engine stand-in it builds the channel handlers as the engine and plugins would, signs a user in to Firebase
 * Auth, delivers a few messages as Dart would and prints the replies; it plays the host once, handing the text
 * processor its activity's result.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterStart {
    final FlutterJNI jni = new FlutterJNI();

    void send(String channel, Codecs codec, Object message) {
        jni.dispatchPlatformMessage(channel, codec.encode(message), reply -> System.out.println(
                channel + " " + message + " -> " + (reply == null ? null : codec.decode(reply))));
    }

    void call(String channel, String method, Object args) throws Exception {
        if (channel.equals("flutter/processtext") || channel.equals("flutter/spellcheck")) {
            send(channel, StandardCodec.INSTANCE, asList(method, args));
        } else {
            send(channel, JsonCodec.INSTANCE, new JSONObject().put("method", method).put("args", args));
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = new View(activity);
        activity.setContentView(root);
        shadowOf(activity.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ComponentName upper = new ComponentName(activity, "com.example.Uppercase");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(upper);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PROCESS_TEXT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(upper, filter);

        // The engine and its plugins build the handlers.
        u9_2 platform = new u9_2();
        platform.c_3 = new PlatformDelegate(new SystemPlugin(activity, null, jni), 10);
        new CallChannel(jni, "flutter/platform", JsonCodec.INSTANCE).setCallHandler(new PlatformBridge(platform, 10));
        TextProcessor processor = new TextProcessor(activity);
        u9_2 processText = new u9_2();
        processText.c_3 = processor;
        new CallChannel(jni, "flutter/processtext", StandardCodec.INSTANCE).setCallHandler(new PlatformBridge(processText, 11));
        new PlatformBridge((Messenger) jni);
        new PlatformBridge(jni);
        new PluginBridge(jni);
        ParseState accessibility = new ParseState(ParseMode.Set);
        accessibility.payload = new AccessibilityMessageHandler(new AccessibilityBridge(root));
        new MessageChannel(jni, "flutter/accessibility", StandardCodec.INSTANCE, null).setMessageHandler(new PluginBridge(accessibility, 0));
        TaggedHolder lifecycle = new TaggedHolder(jni);
        ComponentContainer components = new ComponentContainer();
        FirebaseAuth auth = new FirebaseAuth(new FirebaseApp(null, components), null, null, null, null, null);
        components.instances.put(FirebaseAuth.class, auth);
        AppLookup.apps.put("[DEFAULT]", auth.app);
        auth.currentUser = new AuthAccount();
        auth.currentUser.uid = "child-1";
        auth.currentUser.email = "child@example.com";
        auth.currentUser.providerIds.add("password");
        ChannelAdapter.setUpUserHostApi(jni, new ChannelAdapter());

        // Dart's side.
        lifecycle.updateLifecycleState(LifecycleState.RESUMED, true);
        System.out.println("flutter/lifecycle <- " + StandardCharsets.UTF_8.decode(jni.received.get("flutter/lifecycle").get(0)));
        call("flutter/platform", "Clipboard.setData", new JSONObject().put("text", "homework"));
        call("flutter/platform", "Clipboard.getData", "text/plain");
        call("flutter/keyboard", "getKeyboardState", null);
        call("flutter/sensitivecontent", "SensitiveContent.isSupported", null);
        call("flutter/spellcheck", "SpellCheck.initiateSpellCheck", asList("fr-FR", "devoir"));
        send("flutter/accessibility", StandardCodec.INSTANCE, Map.of("type", "announce", "data", Map.of("message", "Time is up")));
        String userApi = "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.";
        send(userApi + "updateProfile", FirebaseAuthCodec.INSTANCE, asList(asList("[DEFAULT]", null), asList("Sam", null, true, false)));
        send(userApi + "linkWithProvider", FirebaseAuthCodec.INSTANCE, asList(asList("[DEFAULT]", null), asList("google.com", null, null)));
        send(userApi + "unlink", FirebaseAuthCodec.INSTANCE, asList(asList("[DEFAULT]", null), "phone"));
        call("flutter/processtext", "ProcessText.queryTextActions", null);
        call("flutter/processtext", "ProcessText.processTextAction", asList(upper.getClassName(), "devoir", false));

        // The host hands the processing activity's result to the processor.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        String text = started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT);
        processor.onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, text.toUpperCase()));
    }
}
