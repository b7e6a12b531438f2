/*
 * Declares the three ways a method call is answered: success, error, not implemented.
 */
package systemchannels;

import channel.Result;

/** A method call's answer. */
public interface ChannelResult extends Result {
  void success(Object result);

  void error(String code, String message, Object details);

  void notImplemented();
}
