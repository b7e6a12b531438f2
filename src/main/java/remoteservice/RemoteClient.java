/*
 * Builds a client around a RemoteInterface proxy made from a binder.
 */
package remoteservice;

import android.os.IBinder;

/** A RemoteInterface client. */
public class RemoteClient extends com.google.android.gms.common.internal.a_2 {
  public RemoteClient(IBinder binder) {
    super(new RemoteInterface(binder));
  }
}
