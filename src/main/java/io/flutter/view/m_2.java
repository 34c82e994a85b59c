package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** The accessibility bridge of a root view: builds and sends accessibility events for its virtual views. */
public final class m_2 {
    public final View a;

    public m_2(View a) {
        this.a = a;
    }

    /** An event of type from the virtual view id. */
    public AccessibilityEvent d(int id, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, id);
        return event;
    }

    /** Sends an event of type from the virtual view id. */
    public void g(int id, int type) {
        h(d(id, type));
    }

    /** Sends event through the root view's parent, when accessibility is enabled. */
    public void h(AccessibilityEvent event) {
        AccessibilityManager manager = a.getContext().getSystemService(AccessibilityManager.class);
        ViewParent parent = a.getParent();
        if (manager.isEnabled() && parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }
}
