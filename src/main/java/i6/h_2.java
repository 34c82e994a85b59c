package i6;

import com.google.firebase.FirebaseOptions;

/** A Firebase app: its options (c) and its components. */
public final class h_2 {
    public final FirebaseOptions c;
    public final o6.t_2 components;
    public boolean deleted;

    public h_2(FirebaseOptions options, o6.t_2 components) {
        this.c = options;
        this.components = components;
    }

    /** Checks that the app was not deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public Object c(Class type) {
        return components.get(type);
    }
}
