package params;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/** What a capture session opens with: its outputs, and the callback told on the executor how the open went. */
public class SessionSettings {
    public final List<OutputConfiguration> outputs;
    public final Executor executor;
    public final CameraCaptureSession.StateCallback callback;

    public SessionSettings(List<OutputConfiguration> outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        this.outputs = outputs;
        this.executor = executor;
        this.callback = callback;
    }
}
