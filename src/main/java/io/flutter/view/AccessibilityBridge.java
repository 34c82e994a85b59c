package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** The accessibility bridge of a root view: builds and sends accessibility events for its virtual views. */
public final class AccessibilityBridge {
    public final View rootView;

    public AccessibilityBridge(View rootView) {
        this.rootView = rootView;
    }

    /** An event of type from the virtual view id. */
    public AccessibilityEvent obtainEvent(int id, int type) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(rootView.getContext().getPackageName());
        event.setSource(rootView, id);
        return event;
    }

    /** Sends an event of type from the virtual view id. */
    public void sendEvent(int id, int type) {
        sendEvent(obtainEvent(id, type));
    }

    /** Sends event through the root view's parent, when accessibility is enabled. */
    public void sendEvent(AccessibilityEvent event) {
        AccessibilityManager manager = rootView.getContext().getSystemService(AccessibilityManager.class);
        ViewParent parent = rootView.getParent();
        if (manager.isEnabled() && parent != null) {
            parent.requestSendAccessibilityEvent(rootView, event);
        }
    }
}
