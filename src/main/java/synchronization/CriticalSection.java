/*
 * Declares one method, execute, whose returned Object is the work's result.
 */
package synchronization;

/** Work done under one lock or transaction. */
public interface CriticalSection {
  Object execute();
}
