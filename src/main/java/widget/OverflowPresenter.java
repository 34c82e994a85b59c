package widget;

import android.widget.PopupWindow;

/** Presents an action menu's overflow items in a popup. */
public class OverflowPresenter {
    public PopupWindow popup;

    public boolean isOverflowShowing() {
        return popup != null && popup.isShowing();
    }
}
