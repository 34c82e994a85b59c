package com.google.android.gms.common.internal;

import android.os.IBinder;

import feature.ApiFeature;

/** Base of a Play services client: wraps the service binder once connected and keeps the features it offers. */
public abstract class BaseGmsClient {
    private Object service;
    private ApiFeature[] features;

    /** Called with the service binder and its features (null when the service reports none). */
    public final void onConnected(IBinder binder, ApiFeature[] features) {
        this.service = createService(binder);
        this.features = features;
    }

    protected abstract Object createService(IBinder binder);

    /** The features the service offers. */
    public ApiFeature[] getAvailableFeatures() {
        return features;
    }

    /** The service interface. */
    public Object getService() {
        return service;
    }
}
