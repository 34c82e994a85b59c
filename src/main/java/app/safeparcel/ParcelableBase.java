package app.safeparcel;

import android.os.Parcelable;

/** Base of the SafeParcel values: no special contents. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
