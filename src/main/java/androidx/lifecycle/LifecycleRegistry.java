package androidx.lifecycle;

import java.util.ArrayList;

import app.util.Consumer;

/** A lifecycle registry: hands each event it handles to its observers. */
public final class LifecycleRegistry {
    public final ArrayList<Consumer> observers = new ArrayList<>();

    public void handleLifecycleEvent(LifecycleEvent event) {
        for (Consumer observer : observers) {
            observer.accept(event);
        }
    }
}
