package u5;

/** AES-CTR-HMAC AEAD parameters. */
public final class i {
    public final Integer aesKeySize;
    public final Integer hmacKeySize;
    public final Integer tagSize;
    public final h_2 variant;
    public final h_2 hashType;

    public i(Integer aesKeySize, Integer hmacKeySize, Integer tagSize, h_2 variant, h_2 hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
