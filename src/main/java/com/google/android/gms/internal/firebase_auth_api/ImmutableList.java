package com.google.android.gms.internal.firebase_auth_api;

/** An immutable list. */
public class ImmutableList {
}
