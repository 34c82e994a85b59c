package app.bridge;

import com.google.android.gms.tasks.OnSuccessListener;

import handlers.ResultForwarder;

/** A task's success listener (kind 11: hands the result to the forwarder in owner). */
public final class SuccessListener implements OnSuccessListener {
    public final Object owner;
    public final int kind;

    public SuccessListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((ResultForwarder) owner).forward(result);
    }
}
