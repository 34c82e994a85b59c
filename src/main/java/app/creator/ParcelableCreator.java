/*
 * Acts as the Parcelable.Creator for several SafeParcel types, choosing one by the kind fixed at
 * construction. createFromParcel first indexes the object's fields with ParcelReader, then reads
 * them by id into the chosen constructor. It leaves the parcel just past the object through end.
 * newArray builds arrays of the same type.
 */
package app.creator;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.collect.ParcelEntry;
import app.collect.ParcelExtra;
import app.collect.ParcelInfo;
import app.collect.ParcelItem;
import app.collect.ParcelPayload;
import app.collect.ParcelReader;
import app.collect.StringPair;
import app.parcel.ParcelableFlags;
import app.parcel.ParcelableStatus;
import app.parcel.PendingIntentParcel;

/** Creator of the SafeParcel values; kind picks the class read. */
public final class ParcelableCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        // Constructing the reader consumes the whole object and records each field's offset, so
        // the reads below can seek in any order.
        ParcelReader r = new ParcelReader(p);
        switch (kind) {
            case 3: return r.end(new ParcelableFlags(r.integer(2), r.bool(1)));
            case 4: return r.end(new PendingIntentParcel(r.parcelable(1, PendingIntent.CREATOR)));
            case 5: return r.end(new ParcelableStatus(r.integer(1), r.bool(2)));
            // Kind 18 nests other creators. Each array element is read by its own ParcelReader,
            // which moves to its own end before the outer reader seeks again.
            case 18: return r.end(new ParcelPayload(r.parcelable(1, ParcelInfo.CREATOR), r.string(2), r.string(3),
                    r.typedArray(4, ParcelItem.CREATOR), r.typedArray(5, ParcelEntry.CREATOR), r.strings(6),
                    r.typedArray(7, ParcelExtra.CREATOR)));
            case 19: return r.end(new ParcelInfo(r.string(1), r.string(2), r.string(3), r.string(4), r.string(5),
                    r.string(6), r.string(7)));
            case 20: return r.end(new ParcelItem(r.integer(1), r.string(2)));
            case 21: return r.end(new ParcelEntry(r.integer(1), r.string(2), r.string(3), r.string(4)));
            case 22: return r.end(new ParcelExtra(r.integer(1), r.strings(2)));
            // Any unlisted kind falls through to a StringPair of fields 1 and 2 instead of
            // failing.
            default: return r.end(new StringPair(r.string(1), r.string(2)));
        }
    }

    @Override
    public Object[] newArray(int n) {
        switch (kind) {
            case 3: return new ParcelableFlags[n];
            case 4: return new PendingIntentParcel[n];
            case 5: return new ParcelableStatus[n];
            case 18: return new ParcelPayload[n];
            case 19: return new ParcelInfo[n];
            case 20: return new ParcelItem[n];
            case 21: return new ParcelEntry[n];
            case 22: return new ParcelExtra[n];
            default: return new StringPair[n];
        }
    }
}
