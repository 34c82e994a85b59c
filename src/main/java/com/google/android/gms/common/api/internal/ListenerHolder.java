package com.google.android.gms.common.api.internal;

/** A listener holder of a Play services API. */
public final class ListenerHolder {
}
