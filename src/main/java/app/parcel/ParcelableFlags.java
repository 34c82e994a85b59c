/*
 * Carries one boolean and one int across a Parcel as a two-field object. writeToParcel opens an
 * object block, writes each field behind its own header, then closes the block.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.collect.ParcelWriter;

import app.creator.ParcelableCreator;

import app.safeparcel.ParcelableBase;

public final class ParcelableFlags extends ParcelableBase 
{
    /**
     * Rebuilds instances from a Parcel when the system unmarshals them.
     */
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelableCreator(3);

    public final boolean flag;

    public final int code;

    /**
     * The argument order (code, flag) is the reverse of the order the fields are written in.
     */
    public ParcelableFlags(int code, boolean flag) 
    {
        this.flag = flag;
        this.code = code;
    }

    @Override // app.safeparcel.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) 
	{
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        // The boolean has no int form of its own, so it is stored as 1 for true and 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // Closes the block opened at start, so a reader can find where this object ends.
        ParcelWriter.finishObject(parcel, start);
    }
}
