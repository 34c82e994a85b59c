package com.google.firebase;

import components.ComponentContainer;

/** A Firebase app: its options and its components. */
public final class FirebaseApp {
    public final FirebaseOptions options;
    public final ComponentContainer components;
    public boolean deleted;

    public FirebaseApp(FirebaseOptions options, ComponentContainer components) {
        this.options = options;
        this.components = components;
    }

    /** Checks that the app was not deleted. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public Object get(Class type) {
        return components.get(type);
    }
}
