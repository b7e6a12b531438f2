/*
 * Completes a PendingResult with a value or an error; a result that is already complete stays as
 * it was.
 */
package completion;

/** Completes pending results. */
public final class Completions {
  public static void succeed(Object value, PendingResult pending) {
    pending.complete(value);
  }

  public static void fail(Throwable error, PendingResult pending) {
    pending.completeExceptionally(error);
  }
}
