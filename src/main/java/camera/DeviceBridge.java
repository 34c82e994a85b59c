package camera;

import android.app.PendingIntent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Parcel;
import android.view.Surface;

import app.collect.BaseProxy;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import compat.DeviceAccessException;
import compat.HandlerBinding;
import location.ParcelHelper;
import params.SessionSettings;
import request.ParcelClient;
import service.ServiceClient;
import service.ServiceProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens capture sessions on a camera device, its callbacks on the binding's handler; built with a kind, it is
 * instead a Play services remote call (kind 22) holding its two arguments in first and second.
 */
public class DeviceBridge implements RemoteCall {
    public final CameraDevice device;
    public final HandlerBinding binding;
    public final int kind;
    public final Object first;
    public final Object second;

    public DeviceBridge(CameraDevice device, HandlerBinding binding) {
        this.device = device;
        this.binding = binding;
        this.kind = 0;
        this.first = null;
        this.second = null;
    }

    public DeviceBridge(int kind, Object first, Object second) {
        this.device = null;
        this.binding = null;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void openSession(SessionSettings settings) throws DeviceAccessException {
        List<Surface> surfaces = new ArrayList<>();
        for (OutputConfiguration output : settings.outputs) {
            surfaces.add(output.getSurface());
        }
        try {
            device.createCaptureSession(surfaces, settings.callback, binding.handler);
        } catch (CameraAccessException e) {
            throw new DeviceAccessException(e);
        }
    }

    /** Kind 22: sends the request and the pending intent to the connected client's service, then completes source. */
    @Override
    public void accept(Object client, TaskCompletionSource source) {
        BaseProxy service = (ServiceProxy) ((ServiceClient) client).getService();
        Parcel data = service.obtainParcel();
        ParcelHelper.writeTyped(data, (ParcelClient) first);
        ParcelHelper.writeTyped(data, (PendingIntent) second);
        service.transact(data, 1);
        source.setResult(null);
    }
}
