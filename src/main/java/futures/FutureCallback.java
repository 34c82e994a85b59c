package futures;

import android.util.Log;

import app.collect.TopicOperationQueue;

import camera.SessionController;

import processing.DualSurfaceProcessorNode;

/**
 * Kind 22: a dual node's output surface goes to the node's processor; a failure is logged. Kind 23: a capture
 * session's open; a failed open releases the session (owner).
 */
public final class FutureCallback {
    public final int kind;
    public final Object owner;
    public final Object edge;

    public FutureCallback(int kind, Object owner, Object edge) {
        this.kind = kind;
        this.owner = owner;
        this.edge = edge;
    }

    public void onSuccess(Object output) {
        if (kind == 23) {
            return;
        }
        ((DualSurfaceProcessorNode) ((TopicOperationQueue) owner).source).processor.accept(output);
    }

    public void onFailure(Throwable failure) {
        if (kind == 23) {
            ((SessionController) owner).release();
            return;
        }
        Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", failure);
    }
}
