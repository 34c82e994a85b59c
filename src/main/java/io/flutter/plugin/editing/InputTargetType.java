package io.flutter.plugin.editing;

/** Who receives text input: a framework text field, or a platform view shown through a virtual or physical display. */
public enum InputTargetType {
    FRAMEWORK_CLIENT, VIRTUAL_DISPLAY_PLATFORM_VIEW, PHYSICAL_DISPLAY_PLATFORM_VIEW
}
