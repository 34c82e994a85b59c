package service;

import android.os.IBinder;

import app.collect.BaseProxy;

/** Proxy of a Play services binder under its interface descriptor. */
public class ServiceProxy extends BaseProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
