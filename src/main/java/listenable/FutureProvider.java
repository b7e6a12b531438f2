/*
 * A no-argument supplier of an untyped object, read through get.
 */
package listenable;

/** Supplies an object. */
public interface FutureProvider {
  Object get();
}
