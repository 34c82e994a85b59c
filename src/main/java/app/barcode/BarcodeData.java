package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import barcode.IdLabel;
import barcode.ParcelDetailInfo;
import barcode.ParcelEntryInfo;
import barcode.PointPair;
import com.google.android.gms.internal.firebase_auth_api.TextPair;
import info.ParcelAnchorInfo;
import widget.PlaceDetails;

/** A scanned code: its raw value, format, place in the image and the typed values it carries. */
public interface BarcodeData {
    Rect getBoundingBox();

    Point[] getCorners();

    byte[] getData();

    String getName();

    String getDescription();

    int getFormat();

    int getSize();

    IdLabel getTypedEntry();

    ParcelEntryInfo getContactEntry();

    ParcelDetailInfo getDetailRecord();

    PlaceDetails getUserInfo();

    PlaceDetails getMetadata();

    ParcelAnchorInfo getProviderInfo();

    TextPair getAuthCredential();

    TextPair getUrl();

    PointPair getDimensions();
}
