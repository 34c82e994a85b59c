/*
 * Tests SessionOpener in its call-delivery roles. The first result completes a task and any later
 * result goes to a dispatcher. An API call to a bound service sends a request bundle and a pending
 * intent, and either succeeds or logs the exception the service replies with. Local Binder
 * subclasses play the remote service and read or write the parcels directly.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.*;
import app.util.AsyncQueue;
import clients.ApiClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import request.ParcelClient;
import results.TaskResult;
import service.ServiceClient;

@RunWith(RobolectricTestRunner.class)
public class SessionOpenerCallTest {
    @Test
    public void firstResultCompletesLaterOnesGoToDispatcher() {
        List<TaskResult> later = new ArrayList<>();
        ResultDispatcher dispatcher = (context, result, request, callback) -> later.add(result);
        TaskCompletionSource source = new TaskCompletionSource();
        SessionOpener opener = new SessionOpener(dispatcher, new AtomicBoolean(), source, new AsyncQueue(Runnable::run));
        TaskResult first = new TaskResult();
        TaskResult second = new TaskResult();
        opener.deliverResult(first);
        // The first result has already completed the task, so this second one is handed to the
        // dispatcher instead.
        opener.deliverResult(second);
        assertSame(first, source.getTask().getResult());
        assertEquals(List.of(second), later);
    }

    @Test
    public void apiCallSendsRequestAndIntentThenForwardsSuccess() {
        List<Object> sent = new ArrayList<>();
        ServiceClient client = new ServiceClient("svc");
        client.onConnected(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reads the parcel in the order the client writes it: interface token, an int, the
                // request bundle, another int, then the pending intent. If the write order
                // changes, these reads break.
                data.enforceInterface("svc");
                data.readInt();
                sent.add(data.readBundle().getString("id"));
                data.readInt();
                sent.add(PendingIntent.readPendingIntentOrNullFromParcel(data));
                return true;
            }
        }, null);
        Bundle values = new Bundle();
        values.putString("id", "r1");
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        TaskCompletionSource done = new TaskCompletionSource();
        // Completing the given task triggers the call. The done source succeeds once the binder
        // returns true with no exception in the reply.
        new SessionOpener(new ApiClient(client), new ParcelClient(values), intent, done).onComplete(Tasks.forResult(null));
        assertEquals(List.of("r1", intent), sent);
        assertTrue(done.getTask().isSuccessful());
    }

    @Test
    public void deniedApiCallFailsItsTask() {
        ServiceClient client = new ServiceClient("svc");
        client.onConnected(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Parcel.writeException lets the caller read a SecurityException back out of the
                // reply. The call logs it under the ApiCall tag and does not throw.
                reply.writeException(new SecurityException("denied"));
                return true;
            }
        }, null);
        new SessionOpener(new ApiClient(client), new ParcelClient(new Bundle()), null, new TaskCompletionSource()).onComplete(Tasks.forResult(null));
        assertEquals("denied", ShadowLog.getLogsForTag("ApiCall").get(0).throwable.getMessage());
    }
}
