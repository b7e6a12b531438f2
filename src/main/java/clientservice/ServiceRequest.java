/*
 * Carries one string value, which ParcelRequest writes to a parcel.
 */
package clientservice;

import common.ParcelRequest;

/** The request of a service call. */
public class ServiceRequest extends ParcelRequest {
  public ServiceRequest(String value) {
    super(value);
  }
}
