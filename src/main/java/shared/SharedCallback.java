/*
 * Answers every method call with success(null), whatever its method or arguments, and gives the
 * current wall-clock time in milliseconds from getTime.
 */
package shared;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import systemchannels.ChannelResult;

/** Back gesture handler (kind 8); wall clock (kind 5). */
public class SharedCallback implements MethodCallHandler {
  public SharedCallback(int kind) {}

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    ((ChannelResult) result).success(null);
  }

  public long getTime() {
    return System.currentTimeMillis();
  }
}
