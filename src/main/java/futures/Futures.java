/*
 * Builds completed futures, attaches success and failure callbacks, and copies one future's
 * outcome into another.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.platform.CancelledException;
import concurrent.Completer;
import listenable.ListenableFuture;

/** Builds futures and joins callbacks to them. */
public final class Futures {
  public static ListenableFuture immediateFuture(Object value) {
    Completer future = new Completer();
    future.complete(value);
    return future;
  }

  public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
    // The listener runs only after completion, so get never blocks. Cancellation becomes
    // CancelledException, and an ExecutionException is unwrapped to its cause.
    future.addListener(() -> {
      Object value;
      try {
        value = future.get();
      } catch (CancellationException e) {
        callback.onFailure(new CancelledException());
        return;
      } catch (ExecutionException | InterruptedException e) {
        callback.onFailure(e.getCause());
        return;
      }
      callback.onSuccess(value);
    }, executor);
  }

  public static ListenableFuture nonCancellationPropagating(ListenableFuture input) {
    // The output is a separate Completer, so cancelling it leaves input running; a cancelled input
    // fails the output with CancelledException instead of cancelling it.
    Completer output = new Completer();
    addCallback(input, new FutureCallback() {
      @Override
      public void onSuccess(Object value) {
        output.complete(value);
      }

      @Override
      public void onFailure(Throwable error) {
        output.completeExceptionally(error);
      }
    }, Runnable::run);
    return output;
  }
}
