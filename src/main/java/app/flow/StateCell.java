/*
 * Holds one value that is replaced only by compare-and-swap.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** An atomic state: read through stateUpdater, replaced by compare-and-swap. */
public final class StateCell {
    /**
     * The updater finds the field by the name "state", so that field must keep its name and stay
     * volatile.
     */
    public static final AtomicReferenceFieldUpdater<StateCell, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "state");

    private volatile Object state;

    public StateCell(Object initial) {
        state = initial;
    }

    /**
     * Compares by reference, not equals, and returns false without writing if another thread
     * changed the state first.
     */
    public boolean swapState(Object expect, Object update) {
        return stateUpdater.compareAndSet(this, expect, update);
    }
}
