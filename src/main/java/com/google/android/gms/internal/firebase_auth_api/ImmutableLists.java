package com.google.android.gms.internal.firebase_auth_api;

/** The default (empty) list. */
public final class ImmutableLists {
    public static final ImmutableList EMPTY = EmptyImmutableList.INSTANCE;
}
