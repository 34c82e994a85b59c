/*
 * Supplies a single shared options object for an API that takes optional options.
 */
package app.auth;

import app.collect.EqualityUtil;

import com.google.android.gms.common.api.OptionalApiOptions;

import java.util.Arrays;

public final class NoOptions implements OptionalApiOptions
{
    /**
     * Shared instance, so callers can pass the same object wherever options are required.
     */
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once, and any object that is not a NoOptions is unequal;
        // other NoOptions instances fall through to the field-free comparison below.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        return EqualityUtil.equal(null, null)
                && EqualityUtil.equal(null, null)
                && EqualityUtil.equal(null, null)
                && EqualityUtil.equal(null, null)
                && EqualityUtil.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance gets the same hash, which keeps equal instances
        // hashing alike.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
