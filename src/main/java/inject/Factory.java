/*
 * Supplies an untyped object through get, which takes no arguments.
 */
package inject;

/** Supplies an object. */
public interface Factory {
  Object get();
}
