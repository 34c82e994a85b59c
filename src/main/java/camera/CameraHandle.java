package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

/** A camera opened through the framework's CameraManager; its state follows the device's callbacks. */
public class CameraHandle extends CameraDevice.StateCallback {
    public final CameraManager manager;
    public final String cameraId;
    public final Handler handler;
    public State state = State.PENDING_OPEN;
    public CameraDevice device;
    public int reopenCount;

    public CameraHandle(CameraManager manager, String cameraId, Handler handler) {
        this.manager = manager;
        this.cameraId = cameraId;
        this.handler = handler;
    }

    /** Opens the device; a scheduled retry adds to the reopen count, any other open starts it again. */
    public void attemptOpen(boolean fromScheduledRetry) {
        reopenCount = fromScheduledRetry ? reopenCount + 1 : 0;
        state = State.OPENING;
        try {
            manager.openCamera(cameraId, this, handler);
        } catch (CameraAccessException e) {
            state = State.OPENING_WITH_ERROR;
        }
    }

    /** The device stayed open: a later error starts its reopen count afresh. */
    public void onStillOpened() {
        reopenCount = 0;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        device = camera;
        state = State.OPENED;
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        camera.close();
        device = null;
        state = State.PENDING_OPEN;
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
        device = null;
        state = State.OPENING_WITH_ERROR;
    }
}
