package com.google.firebase;


/** A Firebase app: its options and its components. */
public final class FirebaseApp {
    public final FirebaseOptions options;
    public final components.ComponentContainer components;
    public boolean deleted;

    public FirebaseApp(FirebaseOptions options, components.ComponentContainer components) {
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
