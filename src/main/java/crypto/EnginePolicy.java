package crypto;

/** Picks the security provider an engine (a cipher, a MAC, ...) is created with. */
public interface EnginePolicy {
    Object createEngine(String algorithm);
}
