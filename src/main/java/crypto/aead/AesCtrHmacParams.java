/*
 * Immutable holder of the AES-CTR-HMAC AEAD settings. The constructor stores its five arguments as
 * given, with no range or null checks.
 */
package crypto.aead;

/** AES-CTR-HMAC AEAD parameters. */
public final class AesCtrHmacParams {
    public final Integer aesKeySize;
    public final Integer hmacKeySize;
    /**
     * The sizes are boxed Integers, so each can be null, and nothing here fills in a default.
     */
    public final Integer tagSize;
    public final ParamOption variant;
    public final ParamOption hashType;

    public AesCtrHmacParams(Integer aesKeySize, Integer hmacKeySize, Integer tagSize, ParamOption variant, ParamOption hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
