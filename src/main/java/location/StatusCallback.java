package location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the location service calls back with a typed Location, which completes the task source. */
public final class StatusCallback extends Binder {
    private final TaskCompletionSource source;

    /** The int is passed by callers; nothing here reads it. */
    public StatusCallback(int kind, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(ParcelHelper.readTyped(data, Location.CREATOR));
        return true;
    }
}
