package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

/** Request locale values. */
public final class RequestLocale {
    /** The Accept-Language value: the default locale as a language tag. */
    public static String languageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
