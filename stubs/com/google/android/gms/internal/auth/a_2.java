// Stand-in for Play services' binder proxy base class.
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A one-way proxy to a remote binder. */
public class a_2 {
  public final IBinder b;
  public final String c;

  public a_2(IBinder b, String c) {
    this.b = b;
    this.c = c;
  }

  public Parcel h() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(c);
    return parcel;
  }

  public Parcel m() {
    return h();
  }

  public void e(Parcel parcel, int code) throws RemoteException {
    try {
      b.transact(code, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }

  public void k(Parcel parcel, int code) throws RemoteException {
    e(parcel, code);
  }

  public void o(Parcel parcel, int code) throws RemoteException {
    e(parcel, code);
  }
}
