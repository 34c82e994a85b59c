package androidx.lifecycle;

import viewtree.ViewOwner;

/** The view-model store a view tree hands out as its owner. */
public final class e0_2 implements ViewOwner {
}
