// Stand-in for Play services' client base class.
package com.google.android.gms.common.internal;

/** A client that holds its service interface. */
public class a_2 {
  private final Object service;

  public a_2(Object service) {
    this.service = service;
  }

  public Object q() {
    return service;
  }
}
