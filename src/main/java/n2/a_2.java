package n2;

import java.security.GeneralSecurityException;

/** Throws security failures. */
public final class a_2 {
    public static void m(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
