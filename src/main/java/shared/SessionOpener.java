package shared;

import futures.FutureUtil;
import futures.ListenableFuture;

import java.util.ArrayDeque;

import camera.SessionController;

/** Opens capture sessions one after another: prepare closes the one opened last, openNext opens the next queued. */
public class SessionOpener {
    public final ArrayDeque<app.bridge.SessionOpener> queue = new ArrayDeque<>();
    public SessionController current;

    public void prepare() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** The next session's open future; with none queued, a future already done. */
    public ListenableFuture openNext() {
        app.bridge.SessionOpener next = queue.poll();
        if (next == null) {
            return FutureUtil.immediate(null);
        }
        current = (SessionController) next.owner;
        return next.apply(null);
    }
}
