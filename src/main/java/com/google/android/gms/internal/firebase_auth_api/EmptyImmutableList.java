/*
 * One shared empty list, also handed out as ImmutableLists.EMPTY.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** The empty passkey list. */
public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList INSTANCE = new EmptyImmutableList();
}
