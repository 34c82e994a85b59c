package location;

import android.os.IBinder;

/** The fused-location client: its service is the location binder. */
public final class LocationClient extends com.google.android.gms.common.internal.BaseGmsClient {
    @Override
    protected Object createService(IBinder binder) {
        return new LocationServiceProxy(binder);
    }
}
