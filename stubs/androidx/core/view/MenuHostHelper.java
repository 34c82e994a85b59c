// Stand-in for AndroidX Core's MenuHostHelper: the menu providers of a menu host, in field b.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
}
