/*
 * Checks that Parcelable types write themselves to a Parcel and read back equal through their
 * CREATORs, including null fields and nested arrays. Objects are written as headed fields. Each
 * header carries a field ID and a size, so the reader can match fields by ID in any order and skip
 * the ones it does not know.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelValuesTest {
    /**
     * Writes v, then a marker int 77 right after it, and reads from the start. Finding 77 next
     * proves the reader consumed exactly the object's bytes.
     */
    public static <T> T roundTrip(Parcelable v, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        v.writeToParcel(p, 0);
        p.writeInt(77);
        p.setDataPosition(0);
        T back = creator.createFromParcel(p);
        assertEquals(77, p.readInt()); // the reader stops right after the object
        p.recycle();
        return back;
    }

    @Test
    public void stringPairAndPayloadReadBackEqual() {
        StringPair pair = roundTrip(new StringPair("a", "b"), StringPair.CREATOR);
        assertEquals("a", pair.first);
        assertEquals("b", pair.second);

        // The items array holds a null element, which must come back as null.
        ParcelPayload in = new ParcelPayload(new ParcelInfo("1", "2", "3", "4", "5", "6", "7"), "app", "v1",
                new ParcelItem[] {new ParcelItem(2, "555"), null}, new ParcelEntry[] {new ParcelEntry(1, "n", "k", "v")},
                new String[] {"t1", "t2"}, new ParcelExtra[] {new ParcelExtra(3, new String[] {"l1", "l2"})});
        ParcelPayload out = roundTrip(in, ParcelPayload.CREATOR);
        ParcelInfo info = out.info;
        assertArrayEquals(new String[] {"1", "2", "3", "4", "5", "6", "7"},
                new String[] {info.code, info.name, info.type, info.region, info.zone, info.note, info.extra});
        assertEquals("app", out.appId);
        assertEquals("v1", out.version);
        assertEquals(2, out.items[0].index);
        assertEquals("555", out.items[0].text);
        assertNull(out.items[1]);
        ParcelEntry e = out.entries[0];
        assertArrayEquals(new Object[] {1, "n", "k", "v"}, new Object[] {e.code, e.name, e.kind, e.value});
        assertArrayEquals(new String[] {"t1", "t2"}, out.tags);
        assertEquals(3, out.extras[0].level);
        assertArrayEquals(new String[] {"l1", "l2"}, out.extras[0].names);
    }

    @Test
    public void nullFieldsAreLeftOutAndReadAsNull() {
        // Only version is set, and each field checked reads back null.
        ParcelPayload out = roundTrip(new ParcelPayload(null, null, "v", null, null, null, null), ParcelPayload.CREATOR);
        assertNull(out.info);
        assertNull(out.appId);
        assertEquals("v", out.version);
        assertNull(out.items);
        assertNull(out.tags);
        assertNull(out.extras);
    }

    @Test
    public void readerSkipsUnknownFieldsInBothHeaderForms() {
        Parcel p = Parcel.obtain();
        int start = ParcelWriter.beginObject(p, 20293);
        // Field 9 is unknown to StringPair. Its 8-byte size fits in the header and is followed by
        // 8 bytes of long.
        ParcelWriter.writeHeader(p, 9, 8); // small size packed in the header
        p.writeLong(-1);
        ParcelWriter.writeString(p, 2, "b");
        // writeByteArray writes a 4-byte length and then 0x10000 - 4 bytes, filling exactly the
        // declared size.
        ParcelWriter.writeHeader(p, 300, 0x10000); // size too big to pack: a size int follows
        p.writeByteArray(new byte[0x10000 - 4]);
        // Field 1 comes after field 2, so the reader must match fields by ID, not by position.
        ParcelWriter.writeString(p, 1, "a");
        ParcelWriter.finishObject(p, start);
        p.setDataPosition(0);
        StringPair pair = StringPair.CREATOR.createFromParcel(p);
        assertEquals("a", pair.first);
        assertEquals("b", pair.second);
        p.recycle();
    }
}
