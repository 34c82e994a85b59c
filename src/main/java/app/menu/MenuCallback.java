package app.menu;

import menu.MenuModel;

/** Told when a menu presenter opens a submenu and when it closes a menu. */
public interface MenuCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
