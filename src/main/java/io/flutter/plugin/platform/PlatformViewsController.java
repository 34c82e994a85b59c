package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/** The platform-views controller: view factories by type, the views and their wrappers by id, the context and the engine. */
public final class PlatformViewsController {
    public final Registry registry = new Registry();
    public final SparseArray<Object> platformViews = new SparseArray<>();
    public final SparseArray<Object> viewWrappers = new SparseArray<>();
    public final Context context;
    public final FlutterJNI flutterJNI;

    public PlatformViewsController(Context context, FlutterJNI flutterJNI) {
        this.context = context;
        this.flutterJNI = flutterJNI;
    }

    /** The registered view factories, by view type. */
    public static final class Registry {
        public final HashMap<String, Object> factories = new HashMap<>();
    }
}
