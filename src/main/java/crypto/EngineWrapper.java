/*
 * Gets a Cipher for the algorithm from the given provider, or from the installed providers in
 * preference order when provider is null.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/** Obtains a Cipher. */
public class EngineWrapper {
  public Object getInstance(String algorithm, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException {
    return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
  }
}
