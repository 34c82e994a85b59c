package app.collect;

import android.content.Context;
import android.util.Log;

import events.Event;

/**
 * The listener every CompositeListener starts with: it logs each event.
 */
public final class DefaultCollectorListener implements CollectorListener {
    public DefaultCollectorListener(Context context, CollectorOptions options) {
    }

    @Override
    public void onEvent(Event event) {
        Log.d("Collector", String.valueOf(event));
    }
}
