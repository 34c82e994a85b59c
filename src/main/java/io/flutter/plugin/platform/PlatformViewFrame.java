package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;

/** Ends a frame of platform views: a view the frame drew through image readers shows, every other one hides. */
public final class PlatformViewFrame {
    /** The platform views' parent views, by view id. */
    public final SparseArray<View> parentViews = new SparseArray<>();
    /** The ids of the views the current frame used. */
    public final HashSet<Integer> usedViewIds = new HashSet<>();

    public void finishFrame(boolean renderedWithImageReaders) {
        for (int k = 0; k < parentViews.size(); k++) {
            parentViews.valueAt(k).setVisibility(renderedWithImageReaders && usedViewIds.contains(parentViews.keyAt(k)) ? View.VISIBLE : View.GONE);
        }
    }
}
