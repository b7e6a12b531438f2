/*
 * Called once for each decoded incoming call, as MethodChannel does.
 */
package channel;

/** Handles the method calls of a channel. */
public interface MethodCallHandler {
  void onMethodCall(MethodCall call, Result result);
}
