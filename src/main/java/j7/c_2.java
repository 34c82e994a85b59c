package j7;

import android.util.Base64;

import java.util.concurrent.Callable;

/** Kind 0: the heartbeat header, the controller's user agent in Base64. */
public final class c_2 implements Callable<String> {
    public final d a;
    public final int b;

    public c_2(d controller, int kind) {
        this.a = controller;
        this.b = kind;
    }

    @Override
    public String call() {
        return Base64.encodeToString(a.a.getBytes(), Base64.NO_WRAP);
    }
}
