/*
 * Runs DispatchRunnable against lifecycle and UI owners under Robolectric, with the int picking
 * the task. The tasks cover process pause and stop, recreating an options menu, running a held
 * runnable, draining a task pool, restoring fragment state and checking a listener registry.
 * MenuActivity counts how often its options menu is created.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleEvent;
import fragment.HostActivity;
import fragment.ListenerRegistry;
import fragment.StatefulFragment;
import host.Holder;
import host.Pool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableUiTest {
    public static class MenuActivity extends HostActivity {
        int menusCreated;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menusCreated++;
            return true;
        }
    }

    @Test
    public void processLifecycleSendsStopOnlyAfterPause() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        List<Object> events = new ArrayList<>();
        owner.registry.observers.add(events::add);
        owner.resumedCounter = 1;
        // pauseSent and stopSent start false so both events can still be sent.
        owner.pauseSent = false;
        owner.stopSent = false;
        // With one activity still resumed the task sends nothing; at zero it sends pause and then
        // stop.
        new DispatchRunnable(owner, 1).run();
        assertTrue(events.isEmpty());
        owner.resumedCounter = 0;
        new DispatchRunnable(owner, 1).run();
        assertEquals(List.of(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), events);
        assertTrue(owner.stopSent);
    }

    @Test
    public void optionsMenuIsCreatedAgain() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int before = activity.menusCreated;
        new DispatchRunnable(activity, 2).run();
        // The menu is rebuilt through the main looper, so the looper must be idled before
        // counting.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.menusCreated);
    }

    @Test
    public void heldRunnableRunsOncePoolDrainsAndStateIsRestoredOnce() {
        Holder holder = new Holder();
        StringBuilder ran = new StringBuilder();
        holder.runnable = () -> ran.append('h');
        new DispatchRunnable(holder, 3).run();
        // The second dispatch does not run the held runnable again, so h appears once.
        new DispatchRunnable(holder, 3).run();
        Pool pool = new Pool();
        pool.tasks.add(() -> ran.append('a'));
        pool.tasks.add(() -> ran.append('b'));
        new DispatchRunnable(pool, 4).run();
        // Pool tasks run in insertion order and the list is emptied.
        assertEquals("hab", ran.toString());
        assertTrue(pool.tasks.isEmpty());
        StatefulFragment fragment = new StatefulFragment();
        Bundle state = new Bundle();
        fragment.savedState = state;
        new DispatchRunnable(fragment, 5).run();
        // The child controller's registry receives the same Bundle, and the fragment no longer
        // holds it.
        assertSame(state, fragment.childController.stateRegistry.restored);
        assertNull(fragment.savedState);
    }

    @Test
    public void firstListenerReachesTheRemovedPath() {
        ListenerRegistry registry = new ListenerRegistry();
        new DispatchRunnable(registry, 6).run();
        registry.listeners.add(new Object());
        // With an empty registry the task returns normally; once a listener is present it throws
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> new DispatchRunnable(registry, 6).run());
    }
}
