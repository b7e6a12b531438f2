/*
 * Collects submitted input buffers in a queue and records the last error. notifyError logs the
 * code and message, then keeps the cause in failure, replacing any earlier one.
 */
package encoder;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import logging.Logger;
import timing.TimeSource;

/** An encoder's input side. */
public final class Encoder {
  public final TimeSource timebase = new TimeSource(4);
  public final Executor executor;
  public final ArrayDeque submitted = new ArrayDeque();
  public Throwable failure;

  public Encoder(Executor executor) {
    this.executor = executor;
  }

  public void notifyError(int code, String message, Throwable cause) {
    Logger.log("Encoder", "Error " + code + ": " + message);
    failure = cause;
  }
}
