package fragment;

import android.os.Bundle;

/** A fragment's view lifecycle owner, holding the registry its saved state goes back to. */
public class ChildController {
    public final StateRegistry stateRegistry = new StateRegistry();

    /** The saved-state registry: keeps the state restored into it until its users read it. */
    public static class StateRegistry {
        public Bundle restored;

        public void restore(Bundle state) {
            restored = state;
        }
    }
}
