/*
 * Gives BaseProxy the remote location service binder together with the descriptor string below,
 * which names the service's interface.
 */
package location;

import android.os.IBinder;

import app.collect.BaseProxy;

/** Proxy of the location service binder. */
public final class LocationServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}
