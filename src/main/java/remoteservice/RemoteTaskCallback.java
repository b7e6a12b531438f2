/*
 * Passes a kind and a TaskCompletionSource straight to ClientTaskCallback and adds no behaviour of
 * its own.
 */
package remoteservice;

import com.google.android.gms.tasks.TaskCompletionSource;

import clientservice.ClientTaskCallback;

/** The task callback of this service's calls. */
public class RemoteTaskCallback extends ClientTaskCallback {
  public RemoteTaskCallback(int kind, TaskCompletionSource source) {
    super(kind, source);
  }
}
