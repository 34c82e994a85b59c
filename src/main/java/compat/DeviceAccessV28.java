/*
 * Adapts a camera device to DeviceBridge for API 28 and later. It builds one regular
 * SessionConfiguration from the settings' outputs, executor and callback.
 */
package compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import camera.DeviceBridge;
import params.SessionSettings;

/** From API 28: opens sessions through the device's SessionConfiguration call, callbacks on the settings' executor. */
public class DeviceAccessV28 extends DeviceBridge {
    public DeviceAccessV28(CameraDevice device, Object params) {
        // The params must be a HandlerBinding, or the cast throws ClassCastException.
        super(device, (HandlerBinding) params);
    }

    @Override
    public void openSession(SessionSettings settings) throws DeviceAccessException {
        try {
            device.createCaptureSession(new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, settings.outputs, settings.executor, settings.callback));
        } catch (CameraAccessException e) {
            // The platform's CameraAccessException becomes the cause of the checked
            // DeviceAccessException.
            throw new DeviceAccessException(e);
        }
    }
}
