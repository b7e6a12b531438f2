/*
 * Receives either the value of a future or the cause of its failure.
 */
package futures;

/** Receives the outcome of a future. */
public interface FutureCallback {
  void onSuccess(Object value);

  void onFailure(Throwable error);
}
