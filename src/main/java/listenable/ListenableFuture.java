/*
 * A Future that also runs listeners on a given executor after completion.
 */
package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future with listeners. */
public interface ListenableFuture extends Future {
  void addListener(Runnable listener, Executor executor);
}
