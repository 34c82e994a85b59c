package com.google.android.gms.internal.firebase_auth_api;

import io.flutter.plugin.editing.InputTargetType;

/** The target of text input: its type (c) and the client or platform view id (b). */
public final class g9 {
    public final int b;
    public final InputTargetType c;

    /** The kind (6: an input target) is passed by callers; nothing here reads it. */
    public g9(InputTargetType type, int id, int kind) {
        this.c = type;
        this.b = id;
    }
}
