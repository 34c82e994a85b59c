package request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The request a Play services call sends: its values, written as a bundle. */
public class ParcelClient implements Parcelable {
    public final Bundle values;

    public ParcelClient(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
