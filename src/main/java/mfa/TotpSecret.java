/*
 * Holds the values of a TOTP enrollment secret, each set once at construction: key, hash
 * algorithm, code length, interval in seconds, deadline and session info, along with the
 * FirebaseAuth instance passed with them.
 */
package mfa;

import com.google.firebase.auth.FirebaseAuth;

/** A TOTP enrollment's secret. */
public final class TotpSecret {
  public final String secretKey;
  public final String hashAlgorithm;
  public final int codeLength;
  public final int codeIntervalSeconds;
  public final long deadline;
  public final String sessionInfo;
  public final FirebaseAuth auth;

  public TotpSecret(String secretKey, String hashAlgorithm, int codeLength, int codeIntervalSeconds, long deadline,
      String sessionInfo, FirebaseAuth auth) {
    this.secretKey = secretKey;
    this.hashAlgorithm = hashAlgorithm;
    this.codeLength = codeLength;
    this.codeIntervalSeconds = codeIntervalSeconds;
    this.deadline = deadline;
    this.sessionInfo = sessionInfo;
    this.auth = auth;
  }
}
