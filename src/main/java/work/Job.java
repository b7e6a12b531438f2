/*
 * Declares one method, run, taking no arguments and returning nothing.
 */
package work;

/** A piece of work. */
public interface Job {
  void run();
}
