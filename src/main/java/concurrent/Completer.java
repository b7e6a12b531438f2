/*
 * A CompletableFuture that is also a ListenableFuture; a listener runs on the given executor after
 * any completion, including failure.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import listenable.ListenableFuture;

/** A future completed by hand. */
public class Completer extends CompletableFuture implements ListenableFuture {
  @Override
  public void addListener(Runnable listener, Executor executor) {
    whenCompleteAsync((value, error) -> listener.run(), executor);
  }
}
