package com.google.firebase.firestore.local;

import app.localproto.DocumentTypeCase;
import app.localproto.TargetTypeCase;

public abstract class TypeCaseSwitchMap {
    /**
     * Ordinals are mapped to 1, 2 and 3 for switch statements. A constant missing at run time
     * raises NoSuchFieldError, which is ignored, leaving its slot 0.
     */
    public static final int[] $SwitchMap$app$localproto$TargetTypeCase = new int[TargetTypeCase.values().length];
    public static final int[] $SwitchMap$app$localproto$DocumentTypeCase;

    static {
        try {
            $SwitchMap$app$localproto$TargetTypeCase[TargetTypeCase.DOCUMENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$localproto$TargetTypeCase[TargetTypeCase.QUERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$localproto$TargetTypeCase[TargetTypeCase.PIPELINE_QUERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This uses the same scheme for the document cases. Unmapped ordinals read as 0.
        $SwitchMap$app$localproto$DocumentTypeCase = new int[DocumentTypeCase.values().length];
        try {
            $SwitchMap$app$localproto$DocumentTypeCase[DocumentTypeCase.DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$localproto$DocumentTypeCase[DocumentTypeCase.NO_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$localproto$DocumentTypeCase[DocumentTypeCase.UNKNOWN_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
