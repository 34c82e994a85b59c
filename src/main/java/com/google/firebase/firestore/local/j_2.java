package com.google.firebase.firestore.local;

import app.localproto.DocumentTypeCase;
import app.localproto.TargetTypeCase;

public abstract class j_2 {
    /**
     * Ordinals are mapped to 1, 2 and 3 for switch statements. A constant missing at run time
     * raises NoSuchFieldError, which is ignored, leaving its slot 0.
     */
    public static final int[] $SwitchMap$g7$j_2 = new int[TargetTypeCase.values().length];
    public static final int[] $SwitchMap$g7$c_2;

    static {
        try {
            $SwitchMap$g7$j_2[TargetTypeCase.DOCUMENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$g7$j_2[TargetTypeCase.QUERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$g7$j_2[TargetTypeCase.PIPELINE_QUERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This uses the same scheme for the document cases. Unmapped ordinals read as 0.
        $SwitchMap$g7$c_2 = new int[DocumentTypeCase.values().length];
        try {
            $SwitchMap$g7$c_2[DocumentTypeCase.DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$g7$c_2[DocumentTypeCase.NO_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$g7$c_2[DocumentTypeCase.UNKNOWN_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
