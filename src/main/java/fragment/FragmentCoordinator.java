package fragment;

import java.util.ArrayDeque;

/** Manages a host's fragments: the permission requests launched for them and the store that finds them. */
public class FragmentCoordinator {
    public final ArrayDeque<LaunchedFragment> launchedFragments = new ArrayDeque<>();
    public final FragmentStore store = new FragmentStore();

    /** Lets every active fragment prepare its part of the options menu. */
    public void dispatchPrepareMenu() {
        for (UiFragment fragment : store.active.values()) {
            fragment.onPrepareOptionsMenu();
        }
    }

    /** Lets the active fragments handle the chosen options item; true once one does. */
    public boolean handle() {
        for (UiFragment fragment : store.active.values()) {
            if (fragment.onOptionsItemSelected()) {
                return true;
            }
        }
        return false;
    }
}
