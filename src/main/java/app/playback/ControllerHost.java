package app.playback;

import java.util.HashSet;
import java.util.Set;

/** A target and the controller that switches it on and off. */
public final class ControllerHost {
    public final Controller controller;
    public final Object target;

    public ControllerHost(Controller controller, Object target) {
        this.controller = controller;
        this.target = target;
    }

    /** Keeps the targets that are switched on. */
    public static final class Controller {
        public final Set<Object> enabled = new HashSet<>();

        public void setEnabled(boolean on, Object target) {
            if (on) {
                enabled.add(target);
            } else {
                enabled.remove(target);
            }
        }
    }
}
