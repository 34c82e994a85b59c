/*
 * Holds an int index and a text, written as a two-field SafeParcel object that ParcelableCreator
 * kind 20 reads back.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

/** Parcel form of a typed text (a phone): field 1 index, field 2 text. */
public final class ParcelItem extends ParcelableBase {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelableCreator(20);
    public final int index;
    public final String text;

    public ParcelItem(int index, String text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        // ParcelWriter has no int writer, so the int field gets its own 4-byte header here. A null
        // text leaves field 2 absent.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(index);
        ParcelWriter.writeString(out, 2, text);
        ParcelWriter.finishObject(out, start);
    }
}
