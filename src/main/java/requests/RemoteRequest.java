/*
 * Hands its string to ParcelRequest and adds nothing else.
 */
package requests;

import common.ParcelRequest;

/** A remote call's request. */
public class RemoteRequest extends ParcelRequest {
  public RemoteRequest(String value) {
    super(value);
  }
}
