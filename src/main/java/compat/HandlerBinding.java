package compat;

import android.os.Handler;

/** The handler a camera device's callbacks run on. */
public class HandlerBinding {
    public final Handler handler;

    public HandlerBinding(Handler handler) {
        this.handler = handler;
    }
}
