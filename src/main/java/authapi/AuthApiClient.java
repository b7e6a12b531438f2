/*
 * Builds an AuthApiService proxy over the given binder and passes it to its superclass.
 */
package authapi;

import android.os.IBinder;

/** A AuthApiService client. */
public class AuthApiClient extends com.google.android.gms.common.internal.a_2 {
  public AuthApiClient(IBinder binder) {
    super(new AuthApiService(binder));
  }
}
