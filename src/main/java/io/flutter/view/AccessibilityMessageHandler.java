package io.flutter.view;

/** The accessibility channel's message handler, acting on its accessibility bridge. */
public final class AccessibilityMessageHandler {
    public final AccessibilityBridge bridge;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
