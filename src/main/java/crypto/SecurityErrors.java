/*
 * Throws a checked GeneralSecurityException with the given message and never returns normally.
 */
package crypto;

import java.security.GeneralSecurityException;

/** Throws security failures. */
public final class SecurityErrors {
    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
