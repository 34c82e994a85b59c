package guard;

/** Work run while the event store's guard is held, giving a result. */
public interface GuardedWork {
    Object compute();
}
