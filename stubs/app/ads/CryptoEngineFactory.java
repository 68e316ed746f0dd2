package app.ads;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Stand-in for Tink's EngineWrapper (KeyAgreement engine). */
public interface CryptoEngineFactory {
    Object getKeyAgreement(String algorithm, Provider provider) throws GeneralSecurityException;
}
