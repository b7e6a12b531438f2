// Stand-in for Google Play services: a local binder that answers on the callback.
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/** Serves one interface. */
public final class PlayServices extends Binder {
  private final String descriptor;
  public final List<String> requests = new ArrayList<>();

  public PlayServices(String descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    data.enforceInterface(descriptor);
    IBinder callback = null;
    String request;
    switch (descriptor) {
      case "authapi.AuthApiService" -> request = readRequest(data);
      case "boundservice.BoundInterface" -> {
        request = readRequest(data);
        callback = data.readStrongBinder();
        data.readString();
      }
      default -> {
        callback = data.readStrongBinder();
        request = readRequest(data);
      }
    }
    requests.add(request);
    if (callback != null) {
      Parcel answer = Parcel.obtain();
      // Unlike Google Play services, the answer depends on the request alone: status 13 for an
      // empty request, 0 otherwise, with the request echoed back.
      answer.writeInt(request.isEmpty() ? 13 : 0);
      answer.writeString(request);
      try {
        callback.transact(1, answer, null, 1);
      } finally {
        answer.recycle();
      }
    }
    return true;
  }

  private static String readRequest(Parcel data) {
    return data.readInt() == 0 ? "" : data.readString();
  }
}
