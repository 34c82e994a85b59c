package crypto.aead;

/** A named option of the AES-CTR-HMAC parameters: a hash type (SHA1 to SHA512) or a variant (TINK, CRUNCHY, NO_PREFIX). */
public final class ParamOption {
    public static final ParamOption TINK = new ParamOption("TINK");
    public static final ParamOption CRUNCHY = new ParamOption("CRUNCHY");
    public static final ParamOption NO_PREFIX = new ParamOption("NO_PREFIX");
    public static final ParamOption SHA1 = new ParamOption("SHA1");
    public static final ParamOption SHA224 = new ParamOption("SHA224");
    public static final ParamOption SHA256 = new ParamOption("SHA256");
    public static final ParamOption SHA384 = new ParamOption("SHA384");
    public static final ParamOption SHA512 = new ParamOption("SHA512");

    public final String name;

    private ParamOption(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
