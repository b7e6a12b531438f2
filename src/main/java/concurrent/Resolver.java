/*
 * Takes a Completer to complete and returns an untyped Object.
 */
package concurrent;

/** Completes a completer. */
public interface Resolver {
  Object attachCompleter(Completer completer);
}
