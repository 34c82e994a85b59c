/*
 * Holds two strings, stored as given without checks. The constructor and fields are the data, and
 * CREATOR is the Parcelable.Creator registered for this class.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

/** Parcelable pair of strings. */
public final class StringPair extends ParcelableBase {
    public static final Parcelable.Creator<StringPair> CREATOR = new ParcelableCreator(24);
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a header that finishObject needs to close the object. Both string
        // fields, with ids 1 and 2, must be written between these two calls.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.finishObject(parcel, header);
    }
}
