/*
 * Fans each event out to a list of listeners in list order. The constructor checks that options is
 * non-null and seeds the list with one DefaultCollectorListener built from the context and
 * options.
 */
package app.collect;

import android.content.Context;

import events.Event;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Composite implementation of {@link CollectorListener} that delegates events to all of its
 * registered {@link CollectorListener}.
 */
public final class CompositeListener implements CollectorListener {
    public final ArrayList listeners = new ArrayList();

    public CompositeListener(Context context, CollectorOptions options) {
        Objects.requireNonNull(options);
        listeners.add(new DefaultCollectorListener(context, options));
    }

    @Override
    public final void onEvent(Event event) {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int index = 0;
        // The size is read once before the loop, so listeners appended to the public list during
        // dispatch are skipped for this event. Each element is cast to CollectorListener, so any
        // other object in the list raises ClassCastException.
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((CollectorListener) listener).onEvent(event);
        }
    }
}
