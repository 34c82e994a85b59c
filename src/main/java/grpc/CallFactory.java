package grpc;

import com.google.android.gms.common.api.internal.MethodDescriptor;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Where calls go: newCall gives a call of the method. */
public interface CallFactory {
    Call newCall(MethodDescriptor method, CallSettings settings);

    /** One unary call: start sends the request and completes response with the answer or the failure. */
    interface Call {
        void start(Object request, TaskCompletionSource response);
    }
}
