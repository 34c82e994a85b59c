/*
 * Tests x0_2 instances built from an int, with each test calling a different method on a different
 * value. For value 3, FakeLocationService answers binder transactions, and its last seen code
 * shows which request path the client chose from the advertised features; the same value turns
 * failed tasks into coded errors. Values 2 and 5 build components from a lookup function, and
 * value 12 covers cipher lookup, the clock, a thread pool, view models and preference summaries.
 * Value 0 is checked against the shared MEMORY_EAGER_GC constant for equality and its string form.
 */
package com.google.firebase.firestore;

import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import androidx.preference.EditTextPreference;
import com.example.kidguard.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import errors.CodedException;
import feature.ApiFeature;
import firelog.FirelogComponent;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import javax.crypto.Cipher;
import location.CallbackRegistration;
import location.LocationClient;
import location.LocationServiceProxy;
import location.ParcelHelper;
import logging.LoggerRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.LastLocationQuery;
import services.CoreService;
import viewmodel.DefaultViewModel;
import wrapper.ServiceWrapper;

@RunWith(RobolectricTestRunner.class)
public class x0_2Test {
    /** Answers 90 and 82 through the callback binder, 7 in the reply. */
    static class FakeLocationService extends Binder {
        /**
         * Last transaction code received; the location test reads it after each call to learn
         * which path the client took.
         */
        int code;
        final Location fix = new Location("gps");

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            this.code = code;
            data.enforceInterface(LocationServiceProxy.DESCRIPTOR);
            // Codes 90 and 82 carry a LastLocationQuery, and the fix goes back through a callback
            // binder taken from the request, not in the reply.
            if (code != 7) {
                LastLocationQuery query = (LastLocationQuery) ParcelHelper.readTyped(data, LastLocationQuery.CREATOR);
                // The client is expected to send the largest possible max age.
                assertEquals(Long.MAX_VALUE, query.maxAgeMillis);
                // Code 90 wraps the callback binder in a CallbackRegistration, while code 82 sends
                // it as a bare strong binder after the query.
                IBinder callback = code == 90
                        ? ((CallbackRegistration) ParcelHelper.readTyped(data, CallbackRegistration.CREATOR)).callback
                        : data.readStrongBinder();
                Parcel result = Parcel.obtain();
                ParcelHelper.writeTyped(result, fix);
                // Rewinds the parcel so the receiving side reads the Location from the start.
                result.setDataPosition(0);
                callback.transact(IBinder.FIRST_CALL_TRANSACTION, result, null, IBinder.FLAG_ONEWAY);
                result.recycle();
            }
            // The no-exception header must come first in the reply; for code 7 the fix follows it
            // as the direct result.
            reply.writeNoException();
            if (code == 7) {
                ParcelHelper.writeTyped(reply, fix);
            }
            return true;
        }
    }

    /**
     * Connects a fresh client with the given feature list and returns the task result. getResult
     * throws if the task has not completed, so each path must finish before accept returns.
     */
    private static Location lastLocation(FakeLocationService service, ApiFeature... features) {
        LocationClient client = new LocationClient();
        client.onConnected(service, features);
        TaskCompletionSource source = new TaskCompletionSource();
        new x0_2(3).accept(client, source);
        return (Location) source.getTask().getResult();
    }

    @Test
    public void lastLocationTakesThePathTheServiceFeaturesAllow() {
        FakeLocationService service = new FakeLocationService();
        service.fix.setLatitude(48.5);
        // Version 1 of location_updates_with_callback selects code 90. Version 0 falls through to
        // get_last_location_with_request, which selects 82. With neither at version 1, or with
        // null features, the plain code 7 call is used.
        assertEquals(48.5, lastLocation(service, new ApiFeature("location_updates_with_callback", 1)).getLatitude(), 0);
        assertEquals(90, service.code);
        assertEquals(48.5, lastLocation(service, new ApiFeature("location_updates_with_callback", 0),
                new ApiFeature("get_last_location_with_request", 1)).getLatitude(), 0);
        assertEquals(82, service.code);
        assertEquals(48.5, lastLocation(service, new ApiFeature("get_last_location_with_request", 0)).getLatitude(), 0);
        assertEquals(7, service.code);
        lastLocation(service, (ApiFeature[]) null);
        assertEquals(7, service.code);
    }

    @Test
    public void componentFactoryByKind() {
        CoreService core = new CoreService();
        // Value 2 builds a FirelogComponent and also sets LoggerRegistry.factory.
        assertTrue(new x0_2(2).buildInfo(type -> core) instanceof FirelogComponent);
        assertNotNull(LoggerRegistry.factory);
        // Value 5 asks the lookup for CoreService and wraps whatever the lookup returns.
        assertSame(core, ((ServiceWrapper) new x0_2(5).buildInfo(type -> type == CoreService.class ? core : null)).service);
    }

    @Test
    public void continuationMapsFailureToInternalError() throws Exception {
        x0_2 c = new x0_2(3);
        // A successful input task maps to a successful task with a null result, whatever the input
        // value was.
        Task ok = (Task) c.then(Tasks.forResult("x"));
        assertTrue(ok.isSuccessful());
        assertNull(ok.getResult());
        // A failure becomes a CodedException with code INTERNAL_ERROR carrying the original
        // message; an exception with no message yields an empty message.
        CodedException e = (CodedException) ((Task) c.then(Tasks.forException(new Exception("boom")))).getException();
        assertEquals("INTERNAL_ERROR", e.code);
        assertEquals("boom", e.getMessage());
        assertEquals("", ((Task) c.then(Tasks.forException(new Exception()))).getException().getMessage());
    }

    @Test
    public void smallRoles() throws Exception {
        x0_2 x = new x0_2(12);
        // Cipher lookup passes straight through, so an unknown transformation throws
        // NoSuchAlgorithmException.
        assertTrue(x.getInstance("AES/ECB/NoPadding", null) instanceof Cipher);
        assertThrows(NoSuchAlgorithmException.class, () -> x.getInstance("NoSuchCipher", null));
        // Compared with a fresh elapsedRealtime read, which relies on the clock not moving between
        // the two reads.
        assertEquals(SystemClock.elapsedRealtime(), x.getTime());
        ExecutorService pool = (ExecutorService) x.create();
        // The pool's first thread is named grpc-okhttp-0; close must shut the pool down.
        assertEquals("grpc-okhttp-0", pool.submit(() -> Thread.currentThread().getName()).get());
        x.close(pool);
        assertTrue(pool.isShutdown());
        assertTrue(x.create(Object.class) instanceof DefaultViewModel);
        Context ctx = RuntimeEnvironment.getApplication();
        // A preference with no text falls back to the not_set string, and a set text is shown as
        // is.
        assertEquals(ctx.getString(R.string.not_set), x.provideSummary(new EditTextPreference(ctx)));
        EditTextPreference named = new EditTextPreference(ctx);
        named.setText("Ann");
        assertEquals("Ann", x.provideSummary(named));
    }

    @Test
    public void memoryEagerGcSettingsAreAllEqual() {
        assertEquals(new x0_2(0), x0_2.MEMORY_EAGER_GC);
        assertEquals("MemoryEagerGcSettings{}", x0_2.MEMORY_EAGER_GC.toString());
        // Only the shared value-0 settings compare equal across instances; two value-12 instances
        // differ, so equality does not follow from the int alone.
        assertNotEquals(new x0_2(12), new x0_2(12));
    }
}
