/*
 * Checks that CompositeListener passes each event to all its listeners, including a default one
 * that logs the event, and that it refuses null options.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import events.Event;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CompositeListenerTest {
    @Test
    public void handsEachEventToEveryListener() {
        Context context = RuntimeEnvironment.getApplication();
        CompositeListener composite = new CompositeListener(context, new CollectorOptions());
        List<Event> seen = new ArrayList<>();
        // Adding to the public listeners list is enough to receive events; the default listener
        // still gets the event as well.
        composite.listeners.add((CollectorListener) seen::add);
        Event event = new Event();
        composite.onEvent(event);
        assertEquals(List.of(event), seen);
        // The default listener logs it.
        assertEquals(event.toString(), ShadowLog.getLogsForTag("Collector").get(0).msg);
        // A null CollectorOptions is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new CompositeListener(context, null));
    }
}
