package shared;

import android.hardware.camera2.CameraCaptureSession;

import app.concurrent.ResultCompleter;
import app.util.Logger;

/** A capture session's base: the framework's session callbacks complete its open through openCompleter. */
public class SyncSessionBase extends CameraCaptureSession.StateCallback {
    public final Object lock = new Object();
    public ResultCompleter openCompleter;

    public void log(String message) {
        Logger.debug("SyncCaptureSessionBase", "[" + this + "] " + message);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        openCompleter.set(session);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        openCompleter.setException(new IllegalStateException("onConfigureFailed"));
    }
}
