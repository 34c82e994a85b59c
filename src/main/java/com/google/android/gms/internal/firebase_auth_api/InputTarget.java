package com.google.android.gms.internal.firebase_auth_api;

import io.flutter.plugin.editing.InputTargetType;

/** The target of text input: its type and the client or platform view id. */
public final class InputTarget {
    public final int id;
    public final InputTargetType type;

    /** The kind (6: an input target) is passed by callers; nothing here reads it. */
    public InputTarget(InputTargetType type, int id, int kind) {
        this.type = type;
        this.id = id;
    }
}
