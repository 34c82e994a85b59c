package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/** A menu builder: the items of an options or action menu. */
public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }
}
