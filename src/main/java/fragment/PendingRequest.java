/*
 * Pairs a fragment's internal name with a request code, both fixed at construction.
 */
package fragment;

/** A pending permission request. */
public final class PendingRequest {
  public final String who;
  public final int requestCode;

  public PendingRequest(String who, int requestCode) {
    this.who = who;
    this.requestCode = requestCode;
  }
}
