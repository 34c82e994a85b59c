package androidx.lifecycle;

import viewtree.ViewOwner;

/** The view-model store a view tree hands out as its owner. */
public final class ViewModelStore implements ViewOwner {
}
