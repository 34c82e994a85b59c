package j7;

import android.content.Context;

import java.util.concurrent.Executor;

/** Heartbeat controller: its context (b), executor (e) and the user agent it reports (a). */
public final class d implements f_2 {
    public final String a;
    public final Context b;
    public final Executor e;

    public d(String userAgent, Context context, Executor executor) {
        this.a = userAgent;
        this.b = context;
        this.e = executor;
    }
}
