/*
 * Packages one callback as a Runnable so it can be posted and run later. Each task holds a target,
 * an int, a payload and a kind; run() picks the callback by kind: 0 stream message, 1 message
 * receiver, 2 result event, 3 update event, 4 torch change, 5 capture-sequence abort, and anything
 * else a camera device error. The two constructors store the same fields and differ only in
 * argument order.
 */
package app.stream;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import app.camera.CaptureCallbackHolder;
import app.camera.DeviceCallbackHolder;
import app.camera.TorchSwitch;
import app.concurrent.ResultCompleter;
import app.control.CanceledException;
import app.dispatch.MessageDispatcher;
import app.events.EventDispatcher;
import app.events.UpdateEvent;
import app.logging.DebugLog;
import app.observer.ObserverHolder;
import app.results.ResultData;

public final class CallbackTask implements Runnable 
{
    /**
     * Argument for the callback; its type depends on kind and is cast in run().
     */
    public final Object payload;
    public final Object target;
    /**
     * Meaning depends on kind: message count, event code, torch state, sequence id or error code.
     */
    public final int intValue;
    /**
     * Selects the branch in run(); values outside 0 to 5 go to the device-error branch.
     */
    public final int kind;

    public CallbackTask(Object target, int intValue, Object payload, int kind) 
	{
        this.kind = kind;
        this.target = target;
        this.intValue = intValue;
        this.payload = payload;
    }

    public CallbackTask(Object target, Object payload, int intValue, int kind) 
	{
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() 
	{
        switch (this.kind) {
            case 0:
                StreamBase stream = (StreamBase) ((ObserverHolder) this.target).owner;
                int count = this.intValue;
                Object message = this.payload;
                // Logging only runs when enabled, so the format arguments are not rendered
                // otherwise.
                if (DebugLog.isEnabled()) {
                    DebugLog.write(
                            stream.getClass().getSimpleName(),
                            "(%x) Stream received (%s): %s",
                            System.identityHashCode(stream),
                            count,
                            message);
                }
                // Only a count of exactly 1 counts as the first message; 0, 2 or any other count
                // goes to onNextMessage.
                if (count == 1) {
                    stream.onFirstMessage(message);
                    return;
                } else {
                    stream.onNextMessage(message);
                    return;
                }
            case 1:
                ((MessageDispatcher) this.target).receiver.receive(this.intValue, this.payload);
                return;
            case 2:
                ((EventDispatcher) this.target)
                        .dispatchResult(this.intValue, (ResultData) this.payload);
                return;
            case 3:
                ((EventDispatcher) this.target)
                        .dispatchUpdate(this.intValue, (UpdateEvent) this.payload);
                return;
            case 4: {
                TorchSwitch torch = (TorchSwitch) this.target;
                ResultCompleter completer = (ResultCompleter) this.payload;
                // Checks run in order: a missing flash unit fails first, then an inactive camera,
                // and only then is the torch changed.
                if (!torch.hasFlashUnit) {
                    if (completer != null) {
                        completer.setException(new IllegalStateException("No flash unit"));
                    }
                } else if (!torch.isActive) {
                    // The torch state is reset to 0 before the request is canceled.
                    torch.updateTorchState(0);
                    if (completer != null) {
                        completer.setException(new CanceledException("Camera is not active."));
                    }
                } else {
                    int torchState = this.intValue;
                    // Any non-zero value counts as enabled, e.g. 2 sets targetTorchEnabled true,
                    // while applyTorch and updateTorchState still receive 2.
                    torch.targetTorchEnabled = torchState != 0;
                    torch.captureControl.applyTorch(torchState);
                    torch.updateTorchState(torchState);
                    // A pending request is replaced by this one
                    ResultCompleter previous = torch.pendingCompleter;
                    // The old completer is failed before the new one is stored, so its caller is
                    // told it was replaced and not left waiting.
                    if (previous != null) {
                        previous.setException(new CanceledException("There is a new enableTorch being set"));
                    }
                    // May store null when the caller passed no completer.
                    torch.pendingCompleter = completer;
                }
                return;
            }
            case 5:
                ((CaptureCallbackHolder) this.target).callback
                        .onCaptureSequenceAborted(
                                (CameraCaptureSession) this.payload, this.intValue);
                return;
            // Takes every kind other than 0 to 5, so any unknown kind is cast as a device
            // callback.
            default:
                ((DeviceCallbackHolder) this.target).callback
                        .onError(
                                (CameraDevice) this.payload,
                                this.intValue);
                return;
        }
    }
}
