package h9;

import android.util.Log;

import app.collect.TopicOperationQueue;

/**
 * Kind 22: a dual node's output surface goes to the node's processor; a failure is logged. Kind 23: a capture
 * session's open; a failed open releases the session (b).
 */
public final class w_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public w_2(int kind, Object owner, Object edge) {
        this.a = kind;
        this.b = owner;
        this.c = edge;
    }

    public void onSuccess(Object output) {
        if (a == 23) {
            return;
        }
        ((o0.e_2) ((TopicOperationQueue) b).source).a.accept(output);
    }

    public void onFailure(Throwable failure) {
        if (a == 23) {
            ((camera.SessionController) b).release();
            return;
        }
        Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", failure);
    }
}
