package location;

import android.os.IBinder;
import com.google.android.gms.common.internal.BaseGmsClient;

/** The fused-location client: its service is the location binder. */
public final class LocationClient extends BaseGmsClient {
    @Override
    protected Object createService(IBinder binder) {
        return new LocationServiceProxy(binder);
    }
}
