/*
 * A single-method callback that takes an activity's result as an untyped Object.
 */
package activityresult;

/** Receives an activity's result. */
public interface ActivityResultCallback {
  void onActivityResult(Object result);
}
