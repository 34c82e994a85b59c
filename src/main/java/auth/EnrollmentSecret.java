/*
 * Holds the values of a TOTP second-factor enrollment: the shared secret, its hash algorithm, the
 * code length and interval, a deadline, and the session and FirebaseAuth instance it belongs to.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

/** The shared secret of a TOTP second-factor enrollment, with the session it belongs to. */
public class EnrollmentSecret {
    public final String secretKey;
    public final String hashAlgorithm;
    public final int codeLength;
    public final int codeInterval;
    public final long deadline;
    public final String sessionInfo;
    public final FirebaseAuth auth;

    /**
     * Each argument is stored as given; nothing is checked or copied.
     */
    public EnrollmentSecret(String secretKey, String hashAlgorithm, int codeLength, int codeInterval, long deadline,
            String sessionInfo, FirebaseAuth auth) {
        this.secretKey = secretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeInterval = codeInterval;
        this.deadline = deadline;
        this.sessionInfo = sessionInfo;
        this.auth = auth;
    }
}
