package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/** The platform-views controller: view factories by type, the views and their wrappers by id, the context and the engine. */
public final class h_2 {
    public final Registry a = new Registry();
    public final SparseArray<Object> X = new SparseArray<>();
    public final SparseArray<Object> e0 = new SparseArray<>();
    public final Context b;
    public final FlutterJNI d;

    public h_2(Context b, FlutterJNI d) {
        this.b = b;
        this.d = d;
    }

    /** The registered view factories, by view type. */
    public static final class Registry {
        public final HashMap<String, Object> b = new HashMap<>();
    }
}
