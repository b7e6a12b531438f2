/*
 * Passes the binder and its own qualified class name to its superclass.
 */
package clientservice;

import android.os.IBinder;

/** The ServiceInterface proxy. */
public class ServiceInterface extends com.google.android.gms.internal.auth.a_2 {
  public ServiceInterface(IBinder binder) {
    super(binder, "clientservice.ServiceInterface");
  }
}
