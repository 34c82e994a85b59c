/*
 * Lets a PendingIntent travel inside a Parcel as field 1 of an object block.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.collect.ParcelWriter;

import app.creator.ParcelableCreator;

import app.safeparcel.ParcelableBase;

public final class PendingIntentParcel extends ParcelableBase 
{
    /**
     * Reads instances back when the Parcel is unmarshalled.
     */
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new ParcelableCreator(4);

    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) 
	{
        this.pendingIntent = pendingIntent;
    }

    @Override // app.safeparcel.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The flags from writeToParcel are passed through unchanged, so the nested Parcelable is
        // written under the same write flags as this object.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        // Closes the block started above once the single field is in.
        ParcelWriter.finishObject(parcel, start);
    }
}
