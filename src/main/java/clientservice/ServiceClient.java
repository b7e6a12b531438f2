/*
 * Builds a ServiceInterface proxy over the binder and passes it to its superclass.
 */
package clientservice;

import android.os.IBinder;

/** A ServiceInterface client. */
public class ServiceClient extends com.google.android.gms.common.internal.a_2 {
  public ServiceClient(IBinder binder) {
    super(new ServiceInterface(binder));
  }
}
