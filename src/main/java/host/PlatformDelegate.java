package host;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import channel.CallListener;

import java.util.ArrayList;

import platformchannel.ClipFormat;
import platformchannel.HapticType;
import platformchannel.UiMode;

import plugin.ChannelMessage;
import plugin.ResultSink;
import plugin.SystemPlugin;

/**
 * Kind 10: carries out the platform channel's requests on target, a SystemPlugin. Registered on
 * "flutter/sensitivecontent" it answers that channel's calls.
 */
public class PlatformDelegate implements CallListener {
    public final Object target;
    public final int kind;

    public PlatformDelegate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private Activity activity() {
        return ((SystemPlugin) target).activity;
    }

    public void popNavigator() {
        activity().finish();
    }

    public void vibrate(HapticType type) {
        activity().getWindow().getDecorView().performHapticFeedback(type.feedback);
    }

    public void showUiMode(UiMode mode) {
        ((SystemPlugin) target).visibility = mode.flags;
        ((SystemPlugin) target).restoreSystemOverlays();
    }

    /** The first clip item as text (plain text is the only format); null when the clipboard is empty. */
    public CharSequence getClipboardData(ClipFormat format) {
        ClipData clip = activity().getSystemService(ClipboardManager.class).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(activity());
    }

    /** Hides both bars (sticky immersive), then shows the listed ones: top the status bar, bottom the navigation bar. */
    public void showOverlays(ArrayList overlays) {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        for (Object overlay : overlays) {
            flags &= overlay.equals("SystemUiOverlay.top") ? ~View.SYSTEM_UI_FLAG_FULLSCREEN
                    : ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        ((SystemPlugin) target).visibility = flags;
        ((SystemPlugin) target).restoreSystemOverlays();
    }

    /** No view is known here to mark sensitive, so content sensitivity is reported unsupported. */
    @Override
    public void onMethodCall(ChannelMessage call, ResultSink result) {
        if ("SensitiveContent.isSupported".equals(call.primary)) {
            result.success(false);
        } else {
            result.notImplemented();
        }
    }
}
