package com.google.android.gms.common.api;

/**
 * Marks API options that may be left out (Api.ApiOptions.Optional).
 */
public interface OptionalApiOptions {
}
