/*
 * Pairs a capture callback with an executor and hands an aborted capture sequence to that executor
 * as a CallbackTask.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import app.stream.CallbackTask;
import java.util.concurrent.Executor;

/** Runs a capture callback on its executor. */
public final class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;
    public final Executor executor;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        // When and on which thread the task runs is decided by the executor.
        executor.execute(new CallbackTask(this, session, sequenceId, 5));
    }
}
