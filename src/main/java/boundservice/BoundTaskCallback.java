/*
 * Reuses ClientTaskCallback unchanged: a kind of 2 completes the task with the service's text, and
 * other kinds complete it with null.
 */
package boundservice;

import com.google.android.gms.tasks.TaskCompletionSource;

import clientservice.ClientTaskCallback;

/** The task callback of this service's calls. */
public class BoundTaskCallback extends ClientTaskCallback {
  public BoundTaskCallback(int kind, TaskCompletionSource source) {
    super(kind, source);
  }
}
