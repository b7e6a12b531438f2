/*
 * Passes the binder and its own qualified class name to its superclass.
 */
package authapi;

import android.os.IBinder;

/** The AuthApiService proxy. */
public class AuthApiService extends com.google.android.gms.internal.auth.a_2 {
  public AuthApiService(IBinder binder) {
    super(binder, "authapi.AuthApiService");
  }
}
