package fragment;

/** The menu provider a fragment coordinator adds to its host: forwards menu events to the coordinator's fragments. */
public class MenuForwarder {
    public final FragmentCoordinator coordinator;

    public MenuForwarder(FragmentCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
