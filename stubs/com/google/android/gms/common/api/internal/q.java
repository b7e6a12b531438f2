// Stand-in for Play services' remote call interface.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/** A remote call. */
public interface q {
  void accept(Object client, Object taskSource) throws RemoteException;
}
