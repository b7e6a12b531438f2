/*
 * One input buffer of an Encoder, with a timestamp and an end-of-stream flag. submit marks it
 * terminated, queues it on the encoder, and then completes terminationFuture.
 */
package encoder;

import java.util.concurrent.atomic.AtomicBoolean;

import concurrent.Completer;

/** An encoder's input buffer. */
public final class InputBuffer {
  private final Encoder encoder;
  public final AtomicBoolean terminated = new AtomicBoolean();
  public boolean endOfStream;
  public long presentationTimeUs;
  public final Completer terminationFuture = new Completer();

  public InputBuffer(Encoder encoder) {
    this.encoder = encoder;
  }

  public void setPresentationTimeUs(long presentationTimeUs) {
    this.presentationTimeUs = presentationTimeUs;
  }

  public void submit() {
    terminated.set(true);
    encoder.submitted.add(this);
    // Completing last means listeners of terminationFuture see the buffer already queued.
    terminationFuture.complete(null);
  }
}
