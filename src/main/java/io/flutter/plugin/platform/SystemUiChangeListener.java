package io.flutter.plugin.platform;

import android.view.View;

import java.util.Arrays;
import java.util.HashMap;

import messaging.JsonCodec;

import plugin.SystemPlugin;

/** Tells Dart, on "flutter/platform", whether the system overlays show after the system UI visibility changed. */
public final class SystemUiChangeListener implements View.OnSystemUiVisibilityChangeListener {
    public final SystemPlugin plugin;
    public final View view;

    public SystemUiChangeListener(SystemPlugin plugin, View view) {
        this.plugin = plugin;
        this.view = view;
    }

    /** Overlays show while the fullscreen flag is clear. */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        HashMap<String, Object> call = new HashMap<>();
        call.put("method", "SystemChrome.systemUIChange");
        call.put("args", Arrays.asList((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0));
        plugin.messenger.send("flutter/platform", JsonCodec.INSTANCE.encode(call), null);
    }
}
