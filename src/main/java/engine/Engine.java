package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** A Flutter engine: its JNI end. */
public final class Engine {
    public final FlutterJNI jni;

    public Engine(FlutterJNI jni) {
        this.jni = jni;
    }
}
