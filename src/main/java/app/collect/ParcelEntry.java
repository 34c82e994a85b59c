/*
 * Carries an entry of one int code and three strings and writes it as a SafeParcel object.
 * ParcelableCreator kind 21 reads fields 1 to 4 back into the same constructor slots.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

/** Parcel form of an entry (an email): field 1 code, fields 2-4 name, kind, value. */
public final class ParcelEntry extends ParcelableBase {
    public static final Parcelable.Creator<ParcelEntry> CREATOR = new ParcelableCreator(21);
    public final int code;
    public final String name, kind, value;

    public ParcelEntry(int code, String name, String kind, String value) {
        this.code = code;
        this.name = name;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The outer object starts with a size placeholder that finishObject patches. Field 1 is
        // written by hand as a 4-byte header plus the raw int. A null string writes no field,
        // which the reader reports as null.
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(code);
        ParcelWriter.writeString(out, 2, name);
        ParcelWriter.writeString(out, 3, kind);
        ParcelWriter.writeString(out, 4, value);
        ParcelWriter.finishObject(out, start);
    }
}
