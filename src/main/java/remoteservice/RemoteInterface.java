/*
 * Wraps a binder with the descriptor string remoteservice.RemoteInterface and passes both to the
 * parent.
 */
package remoteservice;

import android.os.IBinder;

/** The RemoteInterface proxy. */
public class RemoteInterface extends com.google.android.gms.internal.auth.a_2 {
  public RemoteInterface(IBinder binder) {
    super(binder, "remoteservice.RemoteInterface");
  }
}
