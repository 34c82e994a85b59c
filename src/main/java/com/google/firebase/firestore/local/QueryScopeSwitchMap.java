package com.google.firebase.firestore.local;

import app.bridge.QueryScope;

public abstract class QueryScopeSwitchMap {
    /**
     * A missing enum constant raises NoSuchFieldError, which is ignored, so its slot stays 0.
     */
    public static final int[] $SwitchMap$app$bridge$QueryScope = new int[QueryScope.values().length];

    static {
        try {
            $SwitchMap$app$bridge$QueryScope[QueryScope.COLLECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryScope[QueryScope.DOCUMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
