/*
 * Holds seven name strings and writes each as its own SafeParcel field, numbered by its position,
 * for ParcelableCreator kind 19 to read back.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.safeparcel.ParcelableBase;

/** Parcel form of a name: seven strings, fields 1 to 7. */
public final class ParcelInfo extends ParcelableBase {
    public static final Parcelable.Creator<ParcelInfo> CREATOR = new ParcelableCreator(19);
    public final String code, name, type, region, zone, note, extra;

    public ParcelInfo(String code, String name, String type, String region, String zone, String note, String extra) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.region = region;
        this.zone = zone;
        this.note = note;
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        // Array order fixes the field ids: code is 1 and extra is 7, matching the reader's
        // string(1) to string(7). Reordering this array shifts every value on read, and null
        // entries are skipped by writeString.
        String[] all = {code, name, type, region, zone, note, extra};
        for (int i = 0; i < all.length; i++) ParcelWriter.writeString(out, i + 1, all[i]);
        ParcelWriter.finishObject(out, start);
    }
}
