/*
 * Holds a camera's torch flags and state; enableTorch passes the request and its completer to the
 * executor as a CallbackTask, while updateTorchState records a state straight away.
 */
package app.camera;

import app.concurrent.ResultCompleter;
import app.stream.CallbackTask;
import java.util.concurrent.Executor;

/** Torch state of a camera; enableTorch requests run on its executor. */
public final class TorchSwitch {
    public final boolean hasFlashUnit;
    public boolean isActive;
    public boolean targetTorchEnabled;
    public int torchState;
    public ResultCompleter pendingCompleter;
    /**
     * Each switch owns its own CaptureControl, created together with it.
     */
    public final CaptureControl captureControl = new CaptureControl();
    public final Executor executor;

    public TorchSwitch(boolean hasFlashUnit, Executor executor) {
        this.hasFlashUnit = hasFlashUnit;
        this.executor = executor;
    }

    public void enableTorch(int torch, ResultCompleter completer) {
        executor.execute(new CallbackTask(this, torch, completer, 4));
    }

    /**
     * Overwrites torchState on the calling thread, unlike enableTorch, which goes through the
     * executor.
     */
    public void updateTorchState(int torch) {
        torchState = torch;
    }
}
