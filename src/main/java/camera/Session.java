package camera;

import android.hardware.camera2.CameraManager;

import app.bridge.DispatchRunnable;

/** Watches its camera's availability: once the camera is free again, a pending open is retried on its handler. */
public class Session extends CameraManager.AvailabilityCallback {
    public final CameraHandle camera;

    public Session(CameraHandle camera) {
        this.camera = camera;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        if (cameraId.equals(camera.cameraId)) {
            camera.handler.post(new DispatchRunnable(this, 12));
        }
    }
}
