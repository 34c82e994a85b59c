package calls;

import app.util.AsyncQueue;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import grpc.CallFactory;
import grpc.CallSettings;

/** Makes calls once the channel is ready: channelTask gives the CallFactory, callSettings what each call carries. */
public final class CallProvider {
    public final Task channelTask;
    public final AsyncQueue queue;
    public final CallSettings callSettings;

    public CallProvider(CallFactory channel, AsyncQueue queue, CallSettings callSettings) {
        this.channelTask = Tasks.forResult(channel);
        this.queue = queue;
        this.callSettings = callSettings;
    }
}
