package com.google.android.gms.internal.firebase_auth_api;

/**
 * The response that starts a TOTP enrollment: session info, secret key, code length,
 * hash algorithm, code interval in seconds and enrollment deadline.
 */
public final class StartTotpMfaEnrollmentResponse extends EnrollmentResponse {
    public final String sessionInfo;
    public final String secretKey;
    public final int codeLength;
    public final String hashAlgorithm;
    public final int codeInterval;
    public final long deadline;

    public StartTotpMfaEnrollmentResponse(String sessionInfo, String secretKey, int codeLength, String hashAlgorithm, int codeInterval, long deadline) {
        this.sessionInfo = sessionInfo;
        this.secretKey = secretKey;
        this.codeLength = codeLength;
        this.hashAlgorithm = hashAlgorithm;
        this.codeInterval = codeInterval;
        this.deadline = deadline;
    }
}
