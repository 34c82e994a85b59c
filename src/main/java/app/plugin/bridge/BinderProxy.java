package app.plugin.bridge;

import android.os.IBinder;

import app.collect.BaseProxy;

/**
 * Passes binder, descriptor and code to BaseProxy unchanged.
 */
public final class BinderProxy extends BaseProxy {

    public BinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
