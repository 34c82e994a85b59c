package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Menu;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.n_2;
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
        j0_2 owner = new j0_2();
        List<Object> events = new ArrayList<>();
        owner.f.observers.add(events::add);
        owner.b = 1;
        owner.c = false;
        owner.d = false;
        new DispatchRunnable(owner, 1).run();
        assertTrue(events.isEmpty());
        owner.b = 0;
        new DispatchRunnable(owner, 1).run();
        assertEquals(List.of(n_2.ON_PAUSE, n_2.ON_STOP), events);
        assertTrue(owner.d);
    }

    @Test
    public void optionsMenuIsCreatedAgain() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int before = activity.menusCreated;
        new DispatchRunnable(activity, 2).run();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.menusCreated);
    }

    @Test
    public void heldRunnableRunsOncePoolDrainsAndStateIsRestoredOnce() {
        Holder holder = new Holder();
        StringBuilder ran = new StringBuilder();
        holder.runnable = () -> ran.append('h');
        new DispatchRunnable(holder, 3).run();
        new DispatchRunnable(holder, 3).run();
        Pool pool = new Pool();
        pool.tasks.add(() -> ran.append('a'));
        pool.tasks.add(() -> ran.append('b'));
        new DispatchRunnable(pool, 4).run();
        assertEquals("hab", ran.toString());
        assertTrue(pool.tasks.isEmpty());
        StatefulFragment fragment = new StatefulFragment();
        Bundle state = new Bundle();
        fragment.savedState = state;
        new DispatchRunnable(fragment, 5).run();
        assertSame(state, fragment.childController.stateRegistry.restored);
        assertNull(fragment.savedState);
    }

    @Test
    public void firstListenerReachesTheRemovedPath() {
        ListenerRegistry registry = new ListenerRegistry();
        new DispatchRunnable(registry, 6).run();
        registry.listeners.add(new Object());
        assertThrows(UnsupportedOperationException.class, () -> new DispatchRunnable(registry, 6).run());
    }
}
