/*
 * Callback through which a collector's events are handed on.
 */
package app.collect;

import events.Event;

public interface CollectorListener {
    void onEvent(Event event);
}
