package com.google.android.gms.internal.firebase_auth_api;

/** The default (empty) list. */
public final class l1_2 {
    public static final m2_2 b = o4_2.e;
}
