package androidx.lifecycle;

import java.util.ArrayList;

import app.util.Consumer;

/** A lifecycle registry: hands each event it handles to its observers. */
public final class w_2 {
    public final ArrayList<Consumer> observers = new ArrayList<>();

    public void e(n_2 event) {
        for (Consumer observer : observers) {
            observer.accept(event);
        }
    }
}
