/*
 * Carries a status int and an enabled flag across a Parcel. writeToParcel writes them as fields 1
 * and 2 inside an object block.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.collect.ParcelWriter;

import app.creator.ParcelableCreator;

import app.safeparcel.ParcelableBase;

public final class ParcelableStatus extends ParcelableBase 
{
    /**
     * Used by the system to read instances back from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelableCreator(5);

    public final int status;

    public final boolean enabled;

    public ParcelableStatus(
            int status, boolean enabled) 
    {
        this.status = status;
        this.enabled = enabled;
    }

    @Override // app.safeparcel.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) 
	{
        // start records where the block begins; finishObject needs it to close the block after
        // both fields are written.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.status);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // enabled goes into the parcel as 1 or 0, since Parcel has no boolean write here.
        parcel.writeInt(this.enabled ? 1 : 0);
        // Must run after every field write, or the block stays open and the object's extent is not
        // recorded.
        ParcelWriter.finishObject(parcel, start);
    }
}
