/*
 * One ArrayList in a final field; callers change its contents in place.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

/** A mutable list wrapper. */
public final class ListWrapper {
    public final List items = new ArrayList();
}
