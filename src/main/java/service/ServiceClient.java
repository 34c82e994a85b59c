package service;

import android.os.IBinder;

import com.google.android.gms.common.internal.BaseGmsClient;

/** A Play services client whose service is the binder behind one interface descriptor. */
public class ServiceClient extends BaseGmsClient {
    public final String descriptor;

    public ServiceClient(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected Object createService(IBinder binder) {
        return new ServiceProxy(binder, descriptor);
    }
}
