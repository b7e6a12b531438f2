/*
 * Completes a TaskCompletionSource from a Binder transaction that carries an int status and a
 * string.
 */
package clientservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task from the service's answer. */
public class ClientTaskCallback extends Binder {
  private final int kind;
  private final TaskCompletionSource source;

  public ClientTaskCallback(int kind, TaskCompletionSource source) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    // Status 0 succeeds, with the text only when kind is 2; any other status fails the task with
    // RemoteException. A later transaction makes setResult or setException throw
    // IllegalStateException.
    int status = data.readInt();
    String text = data.readString();
    if (status == 0) {
      source.setResult(kind == 2 ? text : null);
    } else {
      source.setException(new RemoteException("Service status " + status));
    }
    return true;
  }
}
