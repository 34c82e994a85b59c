package app.appui;

import android.view.Window;

import menu.MenuModel;

/** The app-compat host of an activity's window: tells the window's callback when its action-bar menu closes. */
public class ActivityWindowHost {
    public final Window window;

    public ActivityWindowHost(Window window) {
        this.window = window;
    }

    /** Reports the menu's panel (the support action bar, feature 108) closed to the window's callback, if any. */
    public void closeMenu(MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
