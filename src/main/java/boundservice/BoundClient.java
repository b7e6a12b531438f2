/*
 * Builds a BoundInterface proxy over the binder and passes it to its superclass.
 */
package boundservice;

import android.os.IBinder;

/** A BoundInterface client. */
public class BoundClient extends com.google.android.gms.common.internal.a_2 {
  public BoundClient(IBinder binder) {
    super(new BoundInterface(binder));
  }
}
