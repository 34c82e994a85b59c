package scanner;

import android.graphics.Point;
import android.graphics.Rect;
import barcode.IdLabel;
import barcode.ParcelDetailInfo;
import barcode.ParcelEntryInfo;
import barcode.PointPair;
import com.google.android.gms.internal.firebase_auth_api.TextPair;
import info.ParcelAnchorInfo;
import widget.PlaceDetails;

/** The values of a scanned barcode. */
public interface ScannedCode {
    byte[] getPayload();

    String getLabel();

    String getDescription();

    int getFormat();

    int getWeight();

    Point[] getPoints();

    Rect getBoundingRect();

    PointPair getRange();

    TextPair getBounds();

    TextPair getUrl();

    ParcelAnchorInfo getAnchor();

    ParcelEntryInfo getEntryInfo();

    IdLabel getItemInfo();

    PlaceDetails getPlaceInfo();

    PlaceDetails getDetails();

    ParcelDetailInfo getDetailedInfo();
}
