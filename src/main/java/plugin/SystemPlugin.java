package plugin;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import embedding.HostFragment;

import messaging.Messenger;

import widget.OverlayStyle;

/** The platform plugin of an activity: its system UI flags and bar style, and the messenger it reports changes on. */
public class SystemPlugin {
    public final Activity activity;
    public final HostFragment delegate;
    public final Messenger messenger;
    /** The system UI visibility flags last asked for. */
    public int visibility;
    public OverlayStyle style;

    public SystemPlugin(Activity activity, HostFragment delegate, Messenger messenger) {
        this.activity = activity;
        this.delegate = delegate;
        this.messenger = messenger;
    }

    /** Sets the flags last asked for again, then the last bar style. */
    public void restoreSystemOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        if (style != null) {
            applyOverlayStyle(style);
        }
    }

    /** Dark icons set the light-bar flags (8192 status, 16 navigation). */
    public void applyOverlayStyle(OverlayStyle style) {
        this.style = style;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (style.statusBarIconsDark != null) {
            flags = style.statusBarIconsDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (style.navigationBarIconsDark != null) {
            flags = style.navigationBarIconsDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        decorView.setSystemUiVisibility(flags);
    }
}
