package crypto;

import java.security.Provider;

/** Makes a crypto engine (such as a Cipher) for a transformation, from a provider or the default lookup. */
public interface EngineFactory {
    Object getInstance(String transformation, Provider provider);
}
