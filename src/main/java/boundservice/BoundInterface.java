/*
 * Passes the binder and its own qualified class name to its superclass.
 */
package boundservice;

import android.os.IBinder;

/** The BoundInterface proxy. */
public class BoundInterface extends com.google.android.gms.internal.auth.a_2 {
  public BoundInterface(IBinder binder) {
    super(binder, "boundservice.BoundInterface");
  }
}
