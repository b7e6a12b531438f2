/*
 * Maps one untyped input to one untyped output.
 */
package mapping;

/** Maps a value. */
public interface Function {
  Object apply(Object input);
}
