/*
 * Holds an int level and string lines and writes them as a two-field SafeParcel object that
 * ParcelableCreator kind 22 reads back.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

/** Parcel form of an address: field 1 level, field 2 the lines. */
public final class ParcelExtra extends ParcelableBase {
    public static final Parcelable.Creator<ParcelExtra> CREATOR = new ParcelableCreator(22);
    public final int level;
    public final String[] names;

    public ParcelExtra(int level, String[] names) {
        this.level = level;
        this.names = names;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        // Field 1 is a short header declaring 4 bytes, followed by the int. A null names array
        // writes no field 2, and ParcelReader.strings then returns null.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(level);
        ParcelWriter.writeStringArray(out, 2, names);
        ParcelWriter.finishObject(out, start);
    }
}
