/*
 * Maps an input to a ListenableFuture that produces the result later.
 */
package futures;

import listenable.ListenableFuture;

/** Turns a value into a future. */
public interface AsyncFunction {
  ListenableFuture apply(Object input);
}
