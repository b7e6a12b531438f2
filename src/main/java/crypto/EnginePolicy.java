/*
 * A strategy for getting a crypto engine by algorithm name, declaring the lookup failures.
 */
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Chooses how a crypto engine is obtained. */
public interface EnginePolicy {
  Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
