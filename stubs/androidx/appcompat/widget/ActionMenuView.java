// Stand-in for AppCompat's ActionMenuView: its item-click listener (u0), menu builder callback (p0) and
// overflow presenter (o0).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.plugin.bridge.PlatformBridge;

import widget.MenuCallback;
import widget.OverflowPresenter;

public class ActionMenuView extends LinearLayout {
    public MenuCallback u0;
    public PlatformBridge p0;
    public OverflowPresenter o0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
