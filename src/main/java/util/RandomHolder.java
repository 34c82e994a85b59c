package util;

import java.security.SecureRandom;

/** The shared secure random source. */
public final class RandomHolder {
    public static final SecureRandom random = new SecureRandom();

    private RandomHolder() {
    }
}
