/*
 * Carries a registration type and four callback binders through a parcel. writeToParcel and
 * CREATOR must keep the same order (the int, then listener, callback, intentCallback and extra),
 * since a parcel is read back in the order it was written.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Registers callback binders with the location service under a type. */
public final class CallbackRegistration implements Parcelable {
    public static final Creator<CallbackRegistration> CREATOR = new Creator<CallbackRegistration>() {
        @Override
        public CallbackRegistration createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the four binder reads fill listener,
            // callback, intentCallback and extra in the order writeToParcel wrote them.
            return new CallbackRegistration(in.readInt(), in.readStrongBinder(), in.readStrongBinder(),
                    in.readStrongBinder(), in.readStrongBinder());
        }

        @Override
        public CallbackRegistration[] newArray(int size) {
            return new CallbackRegistration[size];
        }
    };

    public final int type;
    public final IBinder listener;
    public final IBinder callback;
    public final IBinder intentCallback;
    public final IBinder extra;

    public CallbackRegistration(int type, IBinder listener, IBinder callback, IBinder intentCallback, IBinder extra) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.intentCallback = intentCallback;
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeStrongBinder(listener);
        out.writeStrongBinder(callback);
        out.writeStrongBinder(intentCallback);
        out.writeStrongBinder(extra);
    }

    @Override
    public int describeContents() {
        // Only an int and binders are written, with no file descriptors, so no content flags are
        // set.
        return 0;
    }
}
