package com.google.firebase.firestore.local;

import app.bridge.QueryScope;

public abstract class i {
    /**
     * A missing enum constant raises NoSuchFieldError, which is ignored, so its slot stays 0.
     */
    public static final int[] $SwitchMap$a7$n0_2 = new int[QueryScope.values().length];

    static {
        try {
            $SwitchMap$a7$n0_2[QueryScope.COLLECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a7$n0_2[QueryScope.DOCUMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
