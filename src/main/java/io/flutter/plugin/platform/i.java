package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;

/** Ends a frame of platform views: a view the frame drew through image readers shows, every other one hides. */
public final class i {
    /** The platform views' parent views, by view id. */
    public final SparseArray<View> a = new SparseArray<>();
    /** The ids of the views the current frame used. */
    public final HashSet<Integer> b = new HashSet<>();

    public void c(boolean renderedWithImageReaders) {
        for (int k = 0; k < a.size(); k++) {
            a.valueAt(k).setVisibility(renderedWithImageReaders && b.contains(a.keyAt(k)) ? View.VISIBLE : View.GONE);
        }
    }
}
