package provider;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content passed into a view: the platform object, its clip, source and flags. */
public interface ProviderInterface {
    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource2();

    int getFlags2();
}
