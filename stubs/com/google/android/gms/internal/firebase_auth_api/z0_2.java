// Stand-in for Firebase Auth's TOTP enrollment response.
package com.google.android.gms.internal.firebase_auth_api;

/** A TOTP enrollment response. */
public final class z0_2 implements u0_2 {
  public final String a;
  public final String b;
  public final int c;
  public final String d;
  public final int e;
  public final long f;

  public z0_2(String a, String b, int c, String d, int e, long f) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
