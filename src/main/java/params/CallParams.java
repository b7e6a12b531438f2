/*
 * Carries one string value, parcelled by ParcelRequest, as call parameters.
 */
package params;

import common.ParcelRequest;

/** The parameters of a bound service call. */
public class CallParams extends ParcelRequest {
  public CallParams(String value) {
    super(value);
  }
}
