package app.parcel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import static app.collect.ParcelValuesTest.roundTrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelableValuesTest {
    @Test
    public void flagsStatusAndPendingIntentReadBackEqual() {
        ParcelableFlags flags = roundTrip(new ParcelableFlags(7, true), ParcelableFlags.CREATOR);
        assertEquals(7, flags.code);
        assertTrue(flags.flag);
        ParcelableStatus status = roundTrip(new ParcelableStatus(9, false), ParcelableStatus.CREATOR);
        assertEquals(9, status.status);
        assertFalse(status.enabled);
        PendingIntent pi = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 1, new Intent("x"),
                PendingIntent.FLAG_IMMUTABLE);
        assertEquals(pi, roundTrip(new PendingIntentParcel(pi), PendingIntentParcel.CREATOR).pendingIntent);
    }

    @Test
    public void flagIsFieldOneAndStatusFieldTwo() {
        Parcel p = Parcel.obtain();
        new ParcelableFlags(5, true).writeToParcel(p, 0);
        p.setDataPosition(0);
        ParcelableStatus swapped = ParcelableStatus.CREATOR.createFromParcel(p);
        assertEquals(1, swapped.status);
        assertTrue(swapped.enabled);
        p.recycle();
    }
}
