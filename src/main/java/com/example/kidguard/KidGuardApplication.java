package com.example.kidguard;

import android.app.Application;

import app.collect.AppContextHolder;

/** The app's process start: gives the code that has no Context of its own the application's. */
public final class KidGuardApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = this;
    }
}
