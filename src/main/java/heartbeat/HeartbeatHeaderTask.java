/*
 * Callable that gives the controller's user agent as Base64 text without line breaks, for the
 * heartbeat header.
 */
package heartbeat;

import android.util.Base64;

import java.util.concurrent.Callable;

/** Kind 0: the heartbeat header, the controller's user agent in Base64. */
public final class HeartbeatHeaderTask implements Callable<String> {
    public final DefaultHeartbeatController controller;
    public final int kind;

    public HeartbeatHeaderTask(DefaultHeartbeatController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public String call() {
        // getBytes uses the platform default charset, and NO_WRAP keeps the result on one line. A
        // null userAgent throws NullPointerException.
        return Base64.encodeToString(controller.userAgent.getBytes(), Base64.NO_WRAP);
    }
}
