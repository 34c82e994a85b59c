package com.google.protobuf;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Protobuf runtime throw helpers; an instance is a task failure listener (kind 18: logs the failed API call). */
public final class p_2 implements OnFailureListener {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    /** Appends size to the message and throws it as an IndexOutOfBoundsException. */
    public static void throwIndexOutOfBounds(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    /** Marks a path that this build does not carry: reaching it fails. */
    public static void throwUnsupported() {
        throw new UnsupportedOperationException("This code was removed from the build");
    }

    @Override
    public void onFailure(Exception exception) {
        Log.w("ApiCall", "The Play services call failed", exception);
    }
}
