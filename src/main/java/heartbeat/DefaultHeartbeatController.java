package heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

/** Heartbeat controller: its context, executor and the user agent it reports. */
public final class DefaultHeartbeatController implements HeartbeatController {
    public final String userAgent;
    public final Context context;
    public final Executor executor;

    public DefaultHeartbeatController(String userAgent, Context context, Executor executor) {
        this.userAgent = userAgent;
        this.context = context;
        this.executor = executor;
    }
}
