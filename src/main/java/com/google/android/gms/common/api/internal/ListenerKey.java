package com.google.android.gms.common.api.internal;

/** A listener key of a Play services API. */
public final class ListenerKey {
}
