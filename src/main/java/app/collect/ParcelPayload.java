/*
 * Holds an info object, an app id, a version string and arrays of items, entries, tags and extras,
 * and writes them into an Android Parcel as one framed object with field ids 1 to 7. CREATOR
 * supplies the Parcelable.Creator that Android uses to read instances back.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

public final class ParcelPayload extends ParcelableBase {

    public static final Parcelable.Creator<ParcelPayload> CREATOR = new ParcelableCreator(18);

    public final ParcelInfo info;
    public final String appId;
    public final String version;
    public final ParcelItem[] items;
    public final ParcelEntry[] entries;
    public final String[] tags;
    public final ParcelExtra[] extras;

    /**
     * Each argument is stored as given, with no null checks or array copies. writeToParcel writes
     * whatever these references hold at the time it is called.
     */
    public ParcelPayload(ParcelInfo info, String appId, String version, ParcelItem[] items, ParcelEntry[] entries, String[] tags, ParcelExtra[] extras) {
        this.info = info;
        this.appId = appId;
        this.version = version;
        this.items = items;
        this.entries = entries;
        this.tags = tags;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Each value is written under a fixed field id from 1 to 7. Renumbering or reordering ids
        // changes the encoded form a reader expects. The start returned here must be handed to
        // finishObject.
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeParcelable(out, 1, this.info, flags);
        ParcelWriter.writeString(out, 2, this.appId);
        ParcelWriter.writeString(out, 3, this.version);
        ParcelWriter.writeTypedArray(out, 4, this.items, flags);
        ParcelWriter.writeTypedArray(out, 5, this.entries, flags);
        ParcelWriter.writeStringArray(out, 6, this.tags);
        ParcelWriter.writeTypedArray(out, 7, this.extras, flags);
        // This must run after the last field write so the frame opened by beginObject covers all
        // seven fields.
        ParcelWriter.finishObject(out, start);
    }
}
