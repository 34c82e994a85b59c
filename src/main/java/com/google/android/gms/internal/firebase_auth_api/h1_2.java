package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

/** A mutable list wrapper. */
public final class h1_2 {
    public final List a = new ArrayList();
}
