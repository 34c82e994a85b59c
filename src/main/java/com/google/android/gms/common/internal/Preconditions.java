/*
 * Static argument checks that return the checked value, so a caller can check and assign in one
 * expression.
 */
package com.google.android.gms.common.internal;

/** Argument checks. */
public final class Preconditions {
    public static String checkNotEmpty(String value) {
        // An empty string fails the same way as null.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
