package location;

import android.os.Parcel;
import android.os.Parcelable;

/** Typed objects in a parcel: a presence int (0 for null, 1 otherwise), then the object. */
public final class ParcelHelper {
    /** The flags writeTyped passes to writeToParcel. */
    public static final int flag = 0;

    private ParcelHelper() {}

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flag);
        }
    }

    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
