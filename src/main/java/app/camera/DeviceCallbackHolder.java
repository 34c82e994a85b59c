/*
 * Pairs a device state callback with an executor; onError packs the device and error code into a
 * CallbackTask and hands it to that executor rather than calling the callback directly.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import app.stream.CallbackTask;
import java.util.concurrent.Executor;

/** Runs a camera device's state callback on its executor. */
public final class DeviceCallbackHolder {
    public final CameraDevice.StateCallback callback;
    public final Executor executor;

    public DeviceCallbackHolder(CameraDevice.StateCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onError(CameraDevice device, int error) {
        executor.execute(new CallbackTask(this, device, error, 6));
    }
}
