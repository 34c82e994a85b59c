// Stand-in for AppCompat's Toolbar: the bar holding its action menu view (field a) and its menu host (field B0).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.view.MenuHostHelper;

public class Toolbar extends ViewGroup {
    public ActionMenuView a;
    public final MenuHostHelper B0 = new MenuHostHelper();

    public Toolbar(Context context) {
        super(context);
        a = new ActionMenuView(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
